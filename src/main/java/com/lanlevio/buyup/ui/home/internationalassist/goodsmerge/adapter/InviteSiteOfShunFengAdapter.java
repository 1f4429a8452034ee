/*
 * Binds each entry of this pickup-site list into a row showing the express type and remark. It
 * reveals the over-length, over-weight and collect-on-delivery surcharge rows only when the
 * matching fee is above zero. It follows the same parse, compare and show sequence as the
 * collaborating-site adapter, but has no admin remark, recommend marker or click registration.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.InviteSiteOfSFSalesroomPOJO;

import java.math.BigDecimal;
import java.util.List;

public class InviteSiteOfShunFengAdapter extends BaseQuickAdapter<InviteSiteOfSFSalesroomPOJO.InfoArrayObject, BaseViewHolder> {

    public InviteSiteOfShunFengAdapter(@Nullable List<InviteSiteOfSFSalesroomPOJO.InfoArrayObject> data) {
        // The base class inflates this layout for each row and hands convert a plain
        // BaseViewHolder, so all views are reached by id.
        super(R.layout.item_invite_site_of_sf_salesroom, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteSiteOfSFSalesroomPOJO.InfoArrayObject item) {
        helper.setText(R.id.zq_merge3_shipping_express_tv,item.getExptype());
        helper.setText(R.id.zq_merge3_shipping_remarkcontent,item.getRemark());

        String overLengthCharge = item.getChaochangFee();
        String overWeightCharge = item.getChaozhongFee();
        String surchargeForCollection = item.getSurcharge_collect();

        // A null or non-numeric fee string makes the BigDecimal constructor throw before any
        // surcharge row is set.
        BigDecimal overLength = new BigDecimal(overLengthCharge);
        BigDecimal overWeight = new BigDecimal(overWeightCharge);
        BigDecimal _surchargeForCollection = new BigDecimal(surchargeForCollection);

        // 超长
        if(overLength.compareTo(BigDecimal.ZERO) > 0){
            // Zero in any scale, such as "0.00", and negative fees fail this test and hide the
            // row. toPlainString turns a value parsed from "1E+1" into "10", giving "10 RMB".
            String result = overLength.toPlainString();
            result = result + " RMB";
            helper.setVisible(R.id.item_invite_site_of_sf_salesroom_relative_layout_over_length_charge,true);
            helper.setText(R.id.item_invite_site_of_sf_salesroom_text_view_over_length_value,result);

        } else {
            // GONE removes the row from the layout. The VISIBLE call in the other branch restores
            // it when a recycled holder binds a charged item.
            helper.setGone(R.id.item_invite_site_of_sf_salesroom_relative_layout_over_length_charge,false);
        }
        // 超重
        if(overWeight.compareTo(BigDecimal.ZERO) > 0){
            String result = overWeight.toPlainString();
            result = result + " RMB";
            helper.setVisible(R.id.item_invite_site_of_sf_salesroom_relative_layout_over_weight_charge,true);
            helper.setText(R.id.item_invite_site_of_sf_salesroom_text_view_over_weight_value,result);
        } else {
            helper.setGone(R.id.item_invite_site_of_sf_salesroom_relative_layout_over_weight_charge,false);
        }
        // 到付附加费
        if(_surchargeForCollection.compareTo(BigDecimal.ZERO) > 0){
            // The original string is shown, not the parsed value, with the currency joined
            // directly, so "5.50" plus "HKD" displays "5.50HKD".
            String result = surchargeForCollection;
            result = result + item.getSurcharge_collect_currency();
            helper.setText(R.id.item_invite_site_of_sf_salesroom_text_view_collect_surcharge_value,result);
            helper.setVisible(R.id.item_invite_site_of_sf_salesroom_relative_layout_collect_surcharge_charge,true);
        } else {
            helper.setGone(R.id.item_invite_site_of_sf_salesroom_relative_layout_collect_surcharge_charge,false);
        }
    }
}
