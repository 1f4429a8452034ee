/*
 * Shows each delivery service option with its prepaid and collect-on-delivery prices. Over-length
 * and over-weight fees come as decimal strings that apply to both payment modes. When a fee is
 * above zero it is shown as its own RMB row and added to the total of each enabled mode, together
 * with that mode's surcharge. The totals are stored on the item (0.00 for a mode that is not
 * allowed), so the screen can read them after binding. The two charge-detail links and the
 * question icon are registered as child click targets.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.adapter;

import android.text.Html;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.ServiceEconomicEntityResult;

import java.math.BigDecimal;
import java.util.List;

public class DeliveryTypeSelectedAdapter extends BaseQuickAdapter<ServiceEconomicEntityResult.ServiceEconomicEntity,BaseViewHolder>{


    public DeliveryTypeSelectedAdapter(@Nullable List<ServiceEconomicEntityResult.ServiceEconomicEntity> data) {
        super(R.layout.item_merge3_shipping_express_hk, data);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final ServiceEconomicEntityResult.ServiceEconomicEntity item) {
        //监听器
        helper.addOnClickListener(R.id.item_merge3_shipping_express_hk_text_view_prepaid_charge_detail);
        helper.addOnClickListener(R.id.item_merge3_shipping_express_hk_text_view_collect_charge_detail);
        helper.addOnClickListener(R.id.item_merge3_shipping_express_hk_image_view_question);

        helper.setText(R.id.zq_merge3_shipping_express_tv, item.getExptype());

        // Only the string "1" enables a mode; any other value shows 不支持. Both values must be
        // non-null because equals is called on them.
        String allowprepaid = item.getAllowprepaid();
        String allowcollect = item.getAllowcollect();

        String chaochangFee = item.getChaochangFee();
        String chaozhongFee = item.getChaozhongFee();

        // The fee strings must be numeric text such as "0.00". An empty or non-numeric value makes
        // the BigDecimal constructor throw.
        BigDecimal chaoChangBD = new BigDecimal(chaochangFee);
        BigDecimal chaoZhongBD = new BigDecimal(chaozhongFee);
        // compareTo is used rather than equals, so "0" and "0.00" both count as zero regardless of
        // scale.
        if(chaoChangBD.compareTo(BigDecimal.ZERO) > 0){
            // The fee row is labelled RMB whatever currencies the two modes use.
            helper.setText(R.id.item_merge3_shipping_express_hk_text_view_over_length_charge, chaochangFee+" RMB");
            helper.setGone(R.id.item_merge3_shipping_express_hk_relative_layout_over_length_charge, true);
        }else {//隐藏超长超重费用
            helper.setGone(R.id.item_merge3_shipping_express_hk_relative_layout_over_length_charge, false);
        }
        if(chaoZhongBD.compareTo(BigDecimal.ZERO) > 0){
            helper.setText(R.id.item_merge3_shipping_express_hk_text_view_over_weight_charge, chaozhongFee+" RMB");
            helper.setGone(R.id.item_merge3_shipping_express_hk_relative_layout_over_weight_charge, true);
        }else {
            helper.setGone(R.id.item_merge3_shipping_express_hk_relative_layout_over_weight_charge, false);
        }


        if(allowprepaid.equals("1")){
            //是否预付
            {
                String freightfee_prepaid = item.getFreightfee_prepaid();
                BigDecimal accountPrepaid = new BigDecimal(freightfee_prepaid);
                String surcharge_prepaid = item.getSurcharge_prepaid();
                BigDecimal surcharge = new BigDecimal(surcharge_prepaid);

                //有超长
                if(chaoChangBD.compareTo(BigDecimal.ZERO) > 0){
                    // Example: freight 100.00, over-length 20.00, over-weight 0 and surcharge 5.00
                    // give 125.00. That total is shown as "125.00 " followed by the prepaid
                    // currency.
                    accountPrepaid = accountPrepaid.add(chaoChangBD);
                }
                //判断有没有超重
                if(chaoZhongBD.compareTo(BigDecimal.ZERO) > 0){
                    accountPrepaid = accountPrepaid.add(chaoZhongBD);
                }
                if(surcharge.compareTo(BigDecimal.ZERO) > 0){
                    accountPrepaid = accountPrepaid.add(surcharge);
                    // The surcharge text has its currency appended with no space, unlike the total
                    // below.
                    helper.setText(R.id.item_merge3_shipping_express_hk_text_view_surcharge_prepaid_value, surcharge.toPlainString()+item.getPrepaidcurrency());
                    // The surcharge row shows only when the surcharge is above zero.
                    helper.setGone(R.id.item_merge3_shipping_express_hk_relative_layout_surcharge_prepaid, true);
                }else {
                    helper.setText(R.id.item_merge3_shipping_express_hk_text_view_surcharge_prepaid_value, "");
                    helper.setGone(R.id.item_merge3_shipping_express_hk_relative_layout_surcharge_prepaid, false);
                }

                String prepaidcurrency = item.getPrepaidcurrency();
                // The plain freight is also shown with its currency appended directly.
                freightfee_prepaid = freightfee_prepaid+prepaidcurrency;
                String accountPrepaidStr = accountPrepaid.toPlainString()+" "+prepaidcurrency;
                helper.setText(R.id.zq_merge3_shipping_mergecontent_yu, freightfee_prepaid);
                helper.setText(R.id.item_merge3_shipping_express_hk_text_view_prepaid_account_value, accountPrepaidStr);
                helper.setVisible(R.id.item_merge3_shipping_express_hk_text_view_prepaid_charge_detail,true);
                // Keeps the computed prepaid total on the item for use outside the adapter.
                item.setBigDecimalAccountPrepaid(accountPrepaid);
            }
        }else {//非预付
            // For an unsupported mode, both value texts read 不支持, the detail link and surcharge
            // row are hidden, and the stored total is zero.
            helper.setText(R.id.zq_merge3_shipping_mergecontent_yu, "不支持");
            helper.setText(R.id.item_merge3_shipping_express_hk_text_view_prepaid_account_value, "不支持");
            helper.setGone(R.id.item_merge3_shipping_express_hk_text_view_prepaid_charge_detail, false);
            helper.setGone(R.id.item_merge3_shipping_express_hk_relative_layout_surcharge_prepaid, false);
            item.setBigDecimalAccountPrepaid(new BigDecimal("0.00"));
        }

        // Mirrors the prepaid block using the collect freight, surcharge and currency fields.
        if(allowcollect.equals("1")){//allowcollect到付发起
            {
                String freightfee_collect = item.getFreightfee_collect();
                String surcharge_collect = item.getSurcharge_collect();
                BigDecimal accountCollect = new BigDecimal(freightfee_collect);
                BigDecimal surcharge = new BigDecimal(surcharge_collect);
                //判断有没有超长
                if(chaoChangBD.compareTo(BigDecimal.ZERO) > 0){
                    accountCollect = accountCollect.add(chaoChangBD);
                }
                //判断有没有超重
                if(chaoZhongBD.compareTo(BigDecimal.ZERO) > 0){
                    accountCollect = accountCollect.add(chaoZhongBD);
                }

                if(surcharge.compareTo(BigDecimal.ZERO) > 0){
                    accountCollect = accountCollect.add(surcharge);
                    helper.setText(R.id.item_merge3_shipping_express_hk_text_view_surcharge_collect_value, surcharge.toPlainString()+item.getCollectcurrency());
                    helper.setGone(R.id.item_merge3_shipping_express_hk_relative_layout_surcharge_collect, true);
                }else {
                    helper.setText(R.id.item_merge3_shipping_express_hk_text_view_surcharge_collect_value, "");
                    helper.setGone(R.id.item_merge3_shipping_express_hk_relative_layout_surcharge_collect, false);
                }

                String collectcurrency = item.getCollectcurrency();
                freightfee_collect = freightfee_collect + collectcurrency;
                String accountCollectStr = accountCollect.toPlainString()+" "+collectcurrency;

                helper.setText(R.id.zq_merge3_shipping_mergecontent_daofu, freightfee_collect);
                helper.setText(R.id.item_merge3_shipping_express_hk_text_view_collect_account_value, accountCollectStr);
                helper.setVisible(R.id.item_merge3_shipping_express_hk_text_view_collect_charge_detail,true);
                item.setBigDecimalAccountCollect(accountCollect);
            }
        }else {
            helper.setText(R.id.zq_merge3_shipping_mergecontent_daofu, "不支持");
            helper.setText(R.id.item_merge3_shipping_express_hk_text_view_collect_account_value, "不支持");
            helper.setGone(R.id.item_merge3_shipping_express_hk_text_view_collect_charge_detail, false);
            helper.setGone(R.id.item_merge3_shipping_express_hk_relative_layout_surcharge_collect, false);
            item.setBigDecimalAccountCollect(new BigDecimal("0.00"));
        }

        // The remark is rendered as HTML markup rather than plain text.
        helper.setText(R.id.zq_merge3_shipping_remarkcontent, Html.fromHtml(item.getRemark()));

    }
}
