/*
 * Binds each international shipping option into a list row showing its express type, remark,
 * optional over-length, over-weight and surcharge rows, and a prepaid and a collect price. For
 * each payment mode it adds the base freight to the extra fees that are above zero. It prints that
 * total with the mode's currency and writes it back onto the item. The hosting fragment later
 * reads that total for its charge-detail dialog. The three tap targets registered during binding
 * are handled by that fragment's child-click listener.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.tointernational;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.ServiceEconomicEntityResult;

import java.math.BigDecimal;
import java.util.List;

public class HwShippingAdapter extends BaseQuickAdapter<ServiceEconomicEntityResult.ServiceEconomicEntity,BaseViewHolder> {

    /**
     * Every row inflates the same layout; the list passed in may be empty and is replaced later
     * through setNewData.
     */
    public HwShippingAdapter(@Nullable List<ServiceEconomicEntityResult.ServiceEconomicEntity> data) {
        super(R.layout.item_merge3_shipping,data);
    }

    /**
     * Runs on each bind, including when a recycled row is reused, so every optional view is set
     * both shown and hidden here to clear state left by a previous item.
     */
    @Override
    protected void convert(BaseViewHolder helper, ServiceEconomicEntityResult.ServiceEconomicEntity item) {
        // Registering these ids routes taps on the two detail links and the question icon to the
        // child-click listener instead of the row click.
        helper.addOnClickListener(R.id.item_merge3_shipping_text_view_prepaid_charge_detail);
        helper.addOnClickListener(R.id.item_merge3_shipping_text_view_collect_charge_detail);
        helper.addOnClickListener(R.id.item_merge3_shipping_image_view_question);

        helper.setText(R.id.merge3_shipping_express_tv,item.getExptype());

        String yunfeiPrepaid = item.getAllowprepaid();
        String yunfeiCollect = item.getAllowcollect();

        String overLengthCharge = item.getChaochangFee();
        String overWeightCharge = item.getChaozhongFee();

        // Both extra fees must be numeric strings, since the BigDecimal constructor throws on null
        // or non-numeric text and binding stops. They are parsed once and reused by both payment
        // branches below.
        BigDecimal overLengthCharge_ = new BigDecimal(overLengthCharge);
        BigDecimal overWeightCharge_ = new BigDecimal(overWeightCharge);

        // In this holder setGone(id, true) shows the view and false hides it, so a fee row appears
        // only when the fee is strictly above zero.
        if (overLengthCharge_.compareTo(BigDecimal.ZERO) > 0){

            helper.setText(R.id.item_merge3_shipping_text_view_over_length_charge_value,overLengthCharge_.toPlainString());
            helper.setGone(R.id.item_merge3_shipping_relative_layout_over_length_charge,true);
        } else {

            helper.setGone(R.id.item_merge3_shipping_relative_layout_over_length_charge,false);
        }

        if (overWeightCharge_.compareTo(BigDecimal.ZERO) > 0){

            helper.setText(R.id.item_merge3_shipping_text_view_over_weight_charge_value,overWeightCharge_.toPlainString());
            helper.setGone(R.id.item_merge3_shipping_relative_layout_over_weight_charge,true);
        } else {

            helper.setGone(R.id.item_merge3_shipping_relative_layout_over_weight_charge,false);
        }

        // Prepaid is offered only when the flag is exactly "1"; any other value, null or empty,
        // shows the not-supported text and stores a zero total.
        if (yunfeiPrepaid != null && !yunfeiPrepaid.equals("") && yunfeiPrepaid.equals("1")
                ){
            String prepaidCost = item.getFreightfee_prepaid();
            String surchargePrepaid = item.getSurcharge_prepaid();

            BigDecimal prepaidCost_ = new BigDecimal(prepaidCost);
            BigDecimal surchargePrepaid_ = new BigDecimal(surchargePrepaid);

            // Total = base freight plus each extra fee above zero. Example: freight 100,
            // over-length 20, over-weight 0, surcharge 5 gives 125, with the zero over-weight fee
            // skipped.
            BigDecimal account_prepaid = prepaidCost_;

            if (overLengthCharge_.compareTo(BigDecimal.ZERO) > 0){
                account_prepaid = account_prepaid.add(overLengthCharge_);
            }

            if (overWeightCharge_.compareTo(BigDecimal.ZERO) > 0){
                account_prepaid = account_prepaid.add(overWeightCharge_);
            }

            if (surchargePrepaid_.compareTo(BigDecimal.ZERO) > 0){

                helper.setGone(R.id.item_merge3_shipping_relative_layout_surcharge_prepaid,true);
                helper.setText(R.id.item_merge3_shipping_text_view_surcharge_prepaid_value,surchargePrepaid_.toPlainString());
                account_prepaid = account_prepaid.add(surchargePrepaid_);
            } else {
                helper.setGone(R.id.item_merge3_shipping_relative_layout_surcharge_prepaid,false);
            }

            // The headline gets the base freight string with the currency appended, while the
            // account row gets the summed total, so with the example above they read 100 and 125,
            // each followed by the currency.
            prepaidCost = prepaidCost + item.getPrepaidcurrency();
            prepaidCost_ = account_prepaid;
            String prepaidCost_Str = prepaidCost_.toPlainString()+item.getPrepaidcurrency();

            helper.setText(R.id.merge3_shipping_yunfeiprepaid_content,prepaidCost);

            helper.setText(R.id.item_merge3_shipping_text_view_prepaid_account_value,prepaidCost_Str);

            // setVisible switches between visible and invisible, while the else branch hides the
            // link with setGone so it takes no space.
            helper.setVisible(R.id.item_merge3_shipping_text_view_prepaid_charge_detail,true);

            // Stored on the item so the fragment's charge-detail dialog can show the same total
            // without summing again.
            item.setBigDecimalAccountPrepaid(prepaidCost_);
        } else {
            helper.setText(R.id.merge3_shipping_yunfeiprepaid_content,"不支持");
            helper.setGone(R.id.item_merge3_shipping_relative_layout_surcharge_prepaid,false);
            helper.setGone(R.id.item_merge3_shipping_text_view_prepaid_charge_detail,false);
            helper.setText(R.id.item_merge3_shipping_text_view_prepaid_account_value,"不支持");
            // A zero total is stored so the item still holds a defined value when the mode is
            // unsupported.
            item.setBigDecimalAccountPrepaid(new BigDecimal("0.00"));
        }

        // Collect mode repeats the prepaid steps with the collect fees and currency; the local
        // named account_prepaid here holds the collect total.
        if (yunfeiCollect != null && !yunfeiCollect.equals("") && yunfeiCollect.equals("1")
                ){
            String collectCost = item.getFreightfee_collect();
            String surchargeCollect = item.getSurcharge_collect();

            BigDecimal collectCost_ = new BigDecimal(collectCost);
            BigDecimal surchargeCollect_ = new BigDecimal(surchargeCollect);
            BigDecimal account_prepaid = collectCost_;

            if (overLengthCharge_.compareTo(BigDecimal.ZERO) > 0){
                account_prepaid = account_prepaid.add(overLengthCharge_);
            }

            if (overWeightCharge_.compareTo(BigDecimal.ZERO) > 0){
                account_prepaid = account_prepaid.add(overWeightCharge_);
            }

            if (surchargeCollect_.compareTo(BigDecimal.ZERO) > 0){

                helper.setGone(R.id.item_merge3_shipping_relative_layout_surcharge_collect,true);
                helper.setText(R.id.item_merge3_shipping_text_view_surcharge_collect_value,surchargeCollect_.toPlainString());
                account_prepaid = account_prepaid.add(surchargeCollect_);
            } else {
                helper.setGone(R.id.item_merge3_shipping_relative_layout_surcharge_collect,false);
            }

            String collectCostStr = collectCost + item.getCollectcurrency();
            BigDecimal collectCost_Str
                    = account_prepaid;

            String accountStr = collectCost_Str.toPlainString()+item.getCollectcurrency();

            helper.setText(R.id.merge3_shipping_yunfeicollect_content,collectCostStr);

            helper.setText(R.id.item_merge3_shipping_text_view_collect_account_value,accountStr);

            helper.setVisible(R.id.item_merge3_shipping_text_view_collect_charge_detail,true);

            // Read back by the fragment when the collect detail link is tapped.
            item.setBigDecimalAccountCollect(collectCost_Str);
        } else {
            helper.setText(R.id.merge3_shipping_yunfeicollect_content,"不支持");
            helper.setGone(R.id.item_merge3_shipping_relative_layout_surcharge_collect,false);
            helper.setGone(R.id.item_merge3_shipping_text_view_collect_charge_detail,false);
            helper.setText(R.id.item_merge3_shipping_text_view_collect_account_value,"不支持");
            item.setBigDecimalAccountCollect(new BigDecimal("0.00"));
        }

        helper.setText(R.id.merge3_shipping_remarkcontent,item.getRemark());
    }
}
