/*
 * Binds each service-economic entity to one row. The row shows the express type and remark, and it
 * shows the over-length and over-weight rows only when their fees are positive. For prepaid and
 * for collect, the row either prints "不支持" or shows the freight and a total of freight plus every
 * positive over-length, over-weight and surcharge amount. Each total is written back onto the
 * item, so the bound data holds the amount shown on screen. Each show branch has a matching hide
 * branch because view holders are recycled and would otherwise keep an earlier row's visibility.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.ServiceEconomicEntityResult;

import java.math.BigDecimal;
import java.util.List;

public class ShunFengSelfHelpSpotAdapter extends BaseQuickAdapter<ServiceEconomicEntityResult.ServiceEconomicEntity,
        BaseViewHolder> {

    /**
     * Hands the list and the single row layout to the base adapter, which calls convert for each
     * element it binds.
     */
    public ShunFengSelfHelpSpotAdapter(@Nullable List<ServiceEconomicEntityResult.ServiceEconomicEntity> shippings) {
        super(R.layout.item_merge3_shipping_express_hk, shippings);
    }


    @Override
    protected void convert(BaseViewHolder helper, ServiceEconomicEntityResult.ServiceEconomicEntity item) {
        // Registering these three views sends their taps to the adapter's item-child click
        // listener. The registration happens in convert so every bound row is covered, including
        // recycled ones.
        helper.addOnClickListener(R.id.item_merge3_shipping_express_hk_text_view_prepaid_charge_detail);
        helper.addOnClickListener(R.id.item_merge3_shipping_express_hk_text_view_collect_charge_detail);
        helper.addOnClickListener(R.id.item_merge3_shipping_express_hk_image_view_question);

        //显示Logo
        helper.setVisible(R.id.item_merge3_shipping_express_hk_image_view_logo,true);

        helper.setText(R.id.zq_merge3_shipping_express_tv,item.getExptype());
        helper.setText(R.id.zq_merge3_shipping_remarkcontent,item.getRemark());

        String allowprepaid = item.getAllowprepaid();
        String allowcollect = item.getAllowcollect();
        String chaochangFee = item.getChaochangFee();//超长收费
        String chaozhongFee = item.getChaozhongFee();//超重
        // Both fee strings must hold decimal text such as "0" or "12.5", or the BigDecimal
        // constructor throws NumberFormatException. Both payment branches below reuse these parsed
        // values.
        BigDecimal chaochangFeeBigDecimal = new BigDecimal(chaochangFee);
        BigDecimal chaozhongFeeBigDecimal = new BigDecimal(chaozhongFee);

        // Only a strictly positive fee shows the row, so "0", "0.00" and negative values all hide
        // it. compareTo ignores scale, so "0.00" counts as zero.
        if (chaochangFeeBigDecimal.compareTo(BigDecimal.ZERO) > 0) {//大于零表示超长
            // This label shows the raw fee string with a fixed " RMB" suffix, not the item's
            // currency.
            helper.setText(R.id.item_merge3_shipping_express_hk_text_view_over_length_charge, chaochangFee + " RMB");
            helper.setGone(R.id.item_merge3_shipping_express_hk_relative_layout_over_length_charge,true);

        }else {
            //隐藏超长
            helper.setGone(R.id.item_merge3_shipping_express_hk_relative_layout_over_length_charge,false);
        }

        if (chaozhongFeeBigDecimal.compareTo(BigDecimal.ZERO) > 0) {//大于零表示超重
            helper.setText(R.id.item_merge3_shipping_express_hk_text_view_over_weight_charge, chaozhongFee + " RMB");
            // Shows the over-weight row.
            helper.setGone(R.id.item_merge3_shipping_express_hk_relative_layout_over_weight_charge,true);

        }else {
            //隐藏超重
            helper.setGone(R.id.item_merge3_shipping_express_hk_relative_layout_over_weight_charge,false);

        }

        //设置运费预付
        if (allowprepaid.equals("1")){

            // Only the exact string "1" enables prepaid; any other value goes to the "不支持" branch.
            String prepaidcurrency = item.getPrepaidcurrency();
            String freightfee_prepaid = item.getFreightfee_prepaid();
            String surcharge_prepaid = item.getSurcharge_prepaid();
            BigDecimal freightBigDecimal = new BigDecimal(freightfee_prepaid);
            BigDecimal surchargeBigDecimal = new BigDecimal(surcharge_prepaid);
            // Example: freight "30", over-length "5", over-weight "0" and surcharge "2.5" give 30
            // + 5 + 2.5 = 37.5. Extras at zero or below are skipped. BigDecimal keeps the widest
            // scale, so freight "30.00" plus "5" prints "35.00".
            BigDecimal totalBigDecimal = freightBigDecimal;//开始计算运费+加征+超长+超重

            if (chaochangFeeBigDecimal.compareTo(BigDecimal.ZERO) > 0) {//大于零表示超长
                totalBigDecimal  = totalBigDecimal.add(chaochangFeeBigDecimal);
            }

            if (chaozhongFeeBigDecimal.compareTo(BigDecimal.ZERO) > 0) {//大于零表示超重
                totalBigDecimal  = totalBigDecimal.add(chaozhongFeeBigDecimal);
            }

            if (surchargeBigDecimal.compareTo(BigDecimal.ZERO) > 0) {//大于零表示加征
                totalBigDecimal  = totalBigDecimal.add(surchargeBigDecimal);
                // The surcharge is joined to the currency with no space, unlike the total below.
                helper.setText(R.id.item_merge3_shipping_express_hk_text_view_surcharge_prepaid_value, surchargeBigDecimal.toPlainString() + prepaidcurrency);
                helper.setGone(R.id.item_merge3_shipping_express_hk_relative_layout_surcharge_prepaid,true);

            }else {
                //隐藏加征
                helper.setText(R.id.item_merge3_shipping_express_hk_text_view_surcharge_prepaid_value, "");
                helper.setGone(R.id.item_merge3_shipping_express_hk_relative_layout_surcharge_prepaid,false);

            }

            helper.setText(R.id.zq_merge3_shipping_mergecontent_yu,freightfee_prepaid + prepaidcurrency );
            // The freight line shows the raw freight string, while the total line puts a space
            // between the summed amount and the currency.
            helper.setText(R.id.item_merge3_shipping_express_hk_text_view_prepaid_account_value, totalBigDecimal.toPlainString() + " " + prepaidcurrency);
            helper.setVisible(R.id.item_merge3_shipping_express_hk_text_view_prepaid_charge_detail, true);

            // Stores the total on the item so any code holding the item can read the amount this
            // row displays. It is set only when the row is bound.
            item.setBigDecimalAccountPrepaid(totalBigDecimal);

        }else {
            // This branch hides the charge-detail link and the surcharge row and stores a 0.00
            // total, so the item never keeps a total from an earlier bind.
            helper.setText(R.id.zq_merge3_shipping_mergecontent_yu,"不支持");
            helper.setText(R.id.item_merge3_shipping_express_hk_text_view_prepaid_account_value, "不支持");
            helper.setGone(R.id.item_merge3_shipping_express_hk_text_view_prepaid_charge_detail, false);
            //隐藏加征
            helper.setGone(R.id.item_merge3_shipping_express_hk_relative_layout_surcharge_prepaid,false);
            item.setBigDecimalAccountPrepaid(new BigDecimal("0.00"));

        }

        //设置运费到付
        if (allowcollect.equals("1")){
            // Collect repeats the prepaid logic: the same "1" gate and the same sum with the
            // shared over-length and over-weight fees, but with collect freight, surcharge and
            // currency.
            String collectcurrency = item.getCollectcurrency();

            String freightfee_collect = item.getFreightfee_collect();
            String surcharge_collect = item.getSurcharge_collect();
            BigDecimal freightBigDecimal = new BigDecimal(freightfee_collect);
            BigDecimal surchargeBigDecimal = new BigDecimal(surcharge_collect);
            BigDecimal totalBigDecimal = freightBigDecimal;//开始计算运费+加征+超长+超重

            if (chaochangFeeBigDecimal.compareTo(BigDecimal.ZERO) > 0) {//大于零表示超长
                totalBigDecimal  = totalBigDecimal.add(chaochangFeeBigDecimal);


            }

            if (chaozhongFeeBigDecimal.compareTo(BigDecimal.ZERO) > 0) {//大于零表示超重
                totalBigDecimal  = totalBigDecimal.add(chaozhongFeeBigDecimal);


            }

            if (surchargeBigDecimal.compareTo(BigDecimal.ZERO) > 0) {//大于零表示加收
                totalBigDecimal  = totalBigDecimal.add(surchargeBigDecimal);
                helper.setText(R.id.item_merge3_shipping_express_hk_text_view_surcharge_collect_value, surchargeBigDecimal.toPlainString() + collectcurrency);
                helper.setGone(R.id.item_merge3_shipping_express_hk_relative_layout_surcharge_collect,true);

            }else {
                //隐藏加征
                helper.setText(R.id.item_merge3_shipping_express_hk_text_view_surcharge_collect_value, "");
                helper.setGone(R.id.item_merge3_shipping_express_hk_relative_layout_surcharge_collect,false);


            }
            helper.setText(R.id.zq_merge3_shipping_mergecontent_daofu,freightfee_collect + collectcurrency );
            helper.setText(R.id.item_merge3_shipping_express_hk_text_view_collect_account_value, totalBigDecimal.toPlainString() + " " + collectcurrency);
            helper.setVisible(R.id.item_merge3_shipping_express_hk_text_view_collect_charge_detail, true);

            item.setBigDecimalAccountCollect(totalBigDecimal);

        }else {
            helper.setText(R.id.zq_merge3_shipping_mergecontent_daofu,"不支持");
            helper.setText(R.id.item_merge3_shipping_express_hk_text_view_collect_account_value, "不支持");
            helper.setGone(R.id.item_merge3_shipping_express_hk_text_view_collect_charge_detail, false);
            //隐藏加征
            helper.setGone(R.id.item_merge3_shipping_express_hk_relative_layout_surcharge_collect,false);
            // Each branch sets both totals, so after a complete bind the prepaid and collect
            // totals are both present.
            item.setBigDecimalAccountCollect(new BigDecimal("0.00"));
        }

    }


}
