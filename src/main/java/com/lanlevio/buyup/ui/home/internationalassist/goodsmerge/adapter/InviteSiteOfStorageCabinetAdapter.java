/*
 * Binds storage-cabinet pickup sites into rows through a custom holder that looks up its views
 * once, when the holder is created. convert then writes to those cached fields instead of
 * searching by id on every bind. Each row shows the belongs text, express type and remark, and
 * marks hot cabinets with a yes or no label and an orange background. The three surcharge rows
 * appear only for fees above zero.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.InviteSiteOfStorageCabinetPOJO;

import java.math.BigDecimal;
import java.util.List;

public class InviteSiteOfStorageCabinetAdapter extends BaseQuickAdapter<InviteSiteOfStorageCabinetPOJO.InfoArrayObject, InviteSiteOfStorageCabinetAdapter.ViewHolder> {

    public InviteSiteOfStorageCabinetAdapter(@Nullable List<InviteSiteOfStorageCabinetPOJO.InfoArrayObject> data) {
        // The nested ViewHolder given as the second type argument is the holder type that convert
        // receives. Its constructor caches this layout's views.
        super(R.layout.item_invite_site_of_storage_cabinet, data);
    }

    @Override
    protected void convert(ViewHolder helper, InviteSiteOfStorageCabinetPOJO.InfoArrayObject item) {
        helper.tvBelongs.setText(item.getBelongs());
        helper.merge3_shipping_express_tv.setText(item.getExptype());
        helper.tvRemark.setText(item.getRemark());
        // Only the exact, case-sensitive value "True" marks a hot cabinet. "true", an empty string
        // or any other value falls to the else branch. A null value throws on the first equals
        // call.
        if(!item.getHotgui().equals("") && item.getHotgui().equals("True")) {
            helper.tvIsHotStorageCabinet.setText("是");
            helper.rootLayout.setBackgroundColor(Color.parseColor("#FdA61B"));
        }else{
            // The white background must be set here as well, because a recycled row may still
            // carry the orange from a hot cabinet.
            helper.tvIsHotStorageCabinet.setText("否");
            helper.rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        String overLengthCharge = item.getChaochangFee();
        String overWeightCharge = item.getChaozhongFee();
        String surchargeForCollection = item.getSurcharge_collect();

        // Parsing lets the fees be compared as numbers. A null or non-numeric string makes the
        // constructor throw and stops the bind.
        BigDecimal overLength = new BigDecimal(overLengthCharge);
        BigDecimal overWeight = new BigDecimal(overWeightCharge);
        BigDecimal _surchargeForCollection = new BigDecimal(surchargeForCollection);

        // 超长
        if(overLength.compareTo(BigDecimal.ZERO) > 0){
            // compareTo ignores scale, so "0.00" equals zero and hides the row, as do negative
            // fees. toPlainString shows a value parsed from "1E+1" as "10 RMB".
            String result = overLength.toPlainString();
            result = result + " RMB";
            helper.relativeLayoutOverLength.setVisibility(View.VISIBLE);
            helper.textViewOverLength.setText(result);
        } else {
            // GONE takes the row out of the layout. The VISIBLE call in the other branch restores
            // it when the holder is reused for a charged item.
            helper.relativeLayoutOverLength.setVisibility(View.GONE);
        }
        // 超重
        if(overWeight.compareTo(BigDecimal.ZERO) > 0){
            String result = overWeight.toPlainString();
            result = result + " RMB";
            helper.relativeLayoutOverWeight.setVisibility(View.VISIBLE);
            helper.textViewOverWeight.setText(result);
        } else {
            helper.relativeLayoutOverWeight.setVisibility(View.GONE);
        }
        // 到付附加费
        if(_surchargeForCollection.compareTo(BigDecimal.ZERO) > 0){
            // The shown text is the raw string with the currency appended and no separator, so
            // "5.50" and "HKD" display "5.50HKD".
            String result = surchargeForCollection;
            result = result + item.getSurcharge_collect_currency();
            helper.textViewCollectSurcharge.setText(result);
            helper.relativeLayoutCollectSurcharge.setVisibility(View.VISIBLE);
        } else {
            helper.relativeLayoutCollectSurcharge.setVisibility(View.GONE);
        }
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to the adapter. Its
     * package-private fields are filled once per holder. If an id below is not in the item layout,
     * findViewById returns null and the first use in convert throws.
     */
    public class ViewHolder extends BaseViewHolder {
        FrameLayout rootLayout;
        TextView merge3_shipping_express_tv, tvRemark, tvIsHotStorageCabinet, tvBelongs;
        RelativeLayout relativeLayoutCollectSurcharge, relativeLayoutOverLength, relativeLayoutOverWeight;
        TextView textViewOverLength, textViewOverWeight, textViewCollectSurcharge;

        public ViewHolder(View itemView) {
            super(itemView);
            // Each cast assumes the view type declared in the layout. A mismatch throws
            // ClassCastException when the holder is built, not during binding.
            rootLayout = (FrameLayout) itemView.findViewById(R.id.merge_zq_merge3_lin_zng);
            merge3_shipping_express_tv = (TextView) itemView.findViewById(R.id.zq_merge3_shipping_express_tv_zng);
            tvRemark = (TextView) itemView.findViewById(R.id.zq_merge3_shipping_remarkcontent_zng);
            tvIsHotStorageCabinet = (TextView) itemView.findViewById(R.id.zq_merge3_shipping_mergecontent_yu_hotgui_zng);
            tvBelongs = (TextView) itemView.findViewById(R.id.zq_merge3_shipping_express_tv_zng_belongs);
            relativeLayoutCollectSurcharge = (RelativeLayout) itemView.findViewById(R.id.item_invite_site_of_storage_cabinet_relative_layout_collect_surcharge);
            relativeLayoutOverLength = (RelativeLayout) itemView.findViewById(R.id.item_invite_site_of_storage_cabinet_relative_layout_over_length);
            relativeLayoutOverWeight = (RelativeLayout) itemView.findViewById(R.id.item_invite_site_of_storage_cabinet_relative_layout_over_weight);
            textViewOverLength = (TextView) itemView.findViewById(R.id.item_invite_site_of_storage_cabinet_text_view_over_length_value);
            textViewOverWeight = (TextView) itemView.findViewById(R.id.item_invite_site_of_storage_cabinet_text_view_over_weight_value);
            textViewCollectSurcharge = (TextView) itemView.findViewById(R.id.item_invite_site_of_storage_cabinet_text_view_collect_surcharge_value);
        }
    }
}
