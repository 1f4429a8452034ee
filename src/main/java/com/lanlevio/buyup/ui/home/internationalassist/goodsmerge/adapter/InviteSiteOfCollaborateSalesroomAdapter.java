/*
 * Binds each collaborating pickup-site entry into a list row. The row shows the express type and
 * remark, reveals the over-length, over-weight and collect-on-delivery surcharge rows only when
 * the fee is above zero, and shows an admin remark and a recommend marker when present.
 * BaseQuickAdapter calls convert for each bound row with a possibly recycled holder, so every
 * branch sets both the shown and the hidden state to avoid leftovers from the previous item. Taps
 * on the map and arrow icons are not handled here. They are registered as child clicks for the
 * owning screen's listener.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.InviteSiteOfCollaborateSalesroomPOJO;

import java.math.BigDecimal;
import java.util.List;

public class InviteSiteOfCollaborateSalesroomAdapter extends BaseQuickAdapter<InviteSiteOfCollaborateSalesroomPOJO.InfoArrayObject, BaseViewHolder> {

    public InviteSiteOfCollaborateSalesroomAdapter(@Nullable List<InviteSiteOfCollaborateSalesroomPOJO.InfoArrayObject> data) {
        // Passing only the layout id lets the base class inflate the row and supply a plain
        // BaseViewHolder, so convert reaches every view by its id.
        super(R.layout.item_invite_site_of_collaborate_salesroom_with_map, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteSiteOfCollaborateSalesroomPOJO.InfoArrayObject item) {
        helper.setText(R.id.zq_merge3_shipping_express_tv,item.getExptype());

        String overLengthCharge = item.getChaochangFee();
        String overWeightCharge = item.getChaozhongFee();
        String surchargeForCollection = item.getSurcharge_collect();

        // The fee strings are parsed so they can be compared numerically. A null string, or one
        // that is not a decimal number, makes the BigDecimal constructor throw and the row cannot
        // be bound.
        BigDecimal overLength = new BigDecimal(overLengthCharge);
        BigDecimal overWeight = new BigDecimal(overWeightCharge);
        BigDecimal _surchargeForCollection = new BigDecimal(surchargeForCollection);

        // 超长
        if(overLength.compareTo(BigDecimal.ZERO) > 0){
            // compareTo ignores scale, so "0.00" counts as zero and hides the row just like "0".
            // Negative fees are hidden too. toPlainString avoids exponent form, so a fee parsed
            // from "1E+1" shows as "10 RMB".
            String result = overLength.toPlainString();
            result = result + " RMB";
            helper.setVisible(R.id.item_invite_site_of_collaborate_salesroom_with_map_relative_layout_over_length_charge,true);
            helper.setText(R.id.item_invite_site_of_collaborate_salesroom_with_map_text_view_over_length_value,result);

        } else {
            // setGone with false sets the view to GONE, so the hidden row takes no space.
            // setVisible(true) in the other branch brings it back when a recycled holder is
            // reused.
            helper.setGone(R.id.item_invite_site_of_collaborate_salesroom_with_map_relative_layout_over_length_charge,false);
        }
        // 超重
        if(overWeight.compareTo(BigDecimal.ZERO) > 0){
            String result = overWeight.toPlainString();
            result = result + " RMB";
            helper.setVisible(R.id.item_invite_site_of_collaborate_salesroom_with_map_relative_layout_over_weight_charge,true);
            helper.setText(R.id.item_invite_site_of_collaborate_salesroom_with_map_text_view_over_weight_value,result);
        } else {
            helper.setGone(R.id.item_invite_site_of_collaborate_salesroom_with_map_relative_layout_over_weight_charge,false);
        }
        // 到付附加费
        if(_surchargeForCollection.compareTo(BigDecimal.ZERO) > 0){
            // Unlike the two fees above, the shown text is the original string rather than the
            // parsed value, with the currency appended directly. For example, "5.50" and "HKD"
            // give "5.50HKD", with no space.
            String result = surchargeForCollection;
            result = result + item.getSurcharge_collect_currency();
            helper.setText(R.id.item_invite_site_of_collaborate_salesroom_with_map_text_view_collect_surcharge_value,result);
            helper.setVisible(R.id.item_invite_site_of_collaborate_salesroom_with_map_relative_layout_collect_surcharge,true);
        } else {
            helper.setGone(R.id.item_invite_site_of_collaborate_salesroom_with_map_relative_layout_collect_surcharge,false);
        }

        helper.setText(R.id.zq_merge3_shipping_remarkcontent,item.getRemark());

        // Registers the map and arrow icons as child-click targets. The adapter passes their taps,
        // with the row position, to the item-child click listener set by its owner.
        helper.addOnClickListener(R.id.item_invite_site_of_collaborate_salesroom_with_map_iv_map);
        helper.addOnClickListener(R.id.item_invite_site_of_collaborate_salesroom_with_map_iv_arrow);

        String adminremark = item.getAdminremark();
        // An absent or empty admin remark hides its row, clears the text and resets both colours
        // to white. This way a recycled row that last showed a red remark carries none of it over.
        if(adminremark == null || adminremark.equals("")) {
            helper.setGone(R.id.item_invite_site_of_collaborate_salesroom_with_map_relative_layout_admin_remark, false);
            helper.setText(R.id.item_invite_site_of_collaborate_salesroom_with_map_tv_admin_remark_value, "");
            helper.setTextColor(R.id.item_invite_site_of_collaborate_salesroom_with_map_tv_admin_remark_key, Color.WHITE);
            helper.setTextColor(R.id.item_invite_site_of_collaborate_salesroom_with_map_tv_admin_remark_value, Color.WHITE);
        }else{
            helper.setVisible(R.id.item_invite_site_of_collaborate_salesroom_with_map_relative_layout_admin_remark, true);
            helper.setText(R.id.item_invite_site_of_collaborate_salesroom_with_map_tv_admin_remark_value, adminremark);
            helper.setTextColor(R.id.item_invite_site_of_collaborate_salesroom_with_map_tv_admin_remark_key, Color.RED);
            helper.setTextColor(R.id.item_invite_site_of_collaborate_salesroom_with_map_tv_admin_remark_value, Color.RED);
        }

        String tui = item.getTui();
        // Only the exact string "1" shows the recommend marker. A null value throws here, because
        // equals is called on it.
        if(tui.equals("1")) {
            helper.setVisible(R.id.item_invite_site_of_collaborate_salesroom_with_map_view_recommend, true);
        } else {
            helper.setGone(R.id.item_invite_site_of_collaborate_salesroom_with_map_view_recommend, false);
        }
    }
}
