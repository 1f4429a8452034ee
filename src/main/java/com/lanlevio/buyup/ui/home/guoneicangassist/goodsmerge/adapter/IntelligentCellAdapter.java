/*
 * Binds one shipping-option entity to a row of a quick-adapter list, showing its exptype, belongs
 * and remark texts, then working out a prepaid and a collect total from the freight fee, the
 * chaochang and chaozhong fees and each mode's surcharge. Each fee string is parsed with
 * BigDecimal, so all of them must be decimal text. Each total is written into the row and also
 * back onto the entity through its setters, so the list data carries it after binding; a mode
 * whose allow flag is not "1" stores 0.00. A hotgui flag then picks the text and the background
 * color of one frame.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.adapter;

import android.graphics.Color;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.ServiceEconomicEntityResult;

import java.math.BigDecimal;
import java.util.List;

public class IntelligentCellAdapter extends BaseQuickAdapter<ServiceEconomicEntityResult.ServiceEconomicEntity, BaseViewHolder> {
    public IntelligentCellAdapter(@Nullable List<ServiceEconomicEntityResult.ServiceEconomicEntity> data) {
        super(R.layout.item_merge3_shipping_express_hk_zng, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ServiceEconomicEntityResult.ServiceEconomicEntity item) {
        // Registers the two charge-detail texts and the question image as child views, so taps on
        // them reach the adapter's item-child click listener instead of counting as a whole-row
        // click.
        helper.addOnClickListener(R.id.item_merge3_shipping_express_hk_zng_text_view_prepaid_charge_detail);
        helper.addOnClickListener(R.id.item_merge3_shipping_express_hk_zng_text_view_collect_charge_detail);
        helper.addOnClickListener(R.id.item_merge3_shipping_express_hk_zng_image_view_question);



        helper.setText(R.id.zq_merge3_shipping_express_tv_zng, item.getExptype());

        helper.setText(R.id.zq_merge3_shipping_express_tv_zng_belongs, item.getBelongs());

        helper.setText(R.id.zq_merge3_shipping_remarkcontent_zng, item.getRemark());


        // Only the exact string "1" enables a payment mode; any other value, such as "0" or an
        // empty string, takes the unsupported branch.
        String allowprepaid = item.getAllowprepaid();
        String allowcollect = item.getAllowcollect();

        String chaochangFee = item.getChaochangFee();
        String chaozhongFee = item.getChaozhongFee();

        // Parsed once here and reused by both payment branches, so a positive over-length or
        // over-weight fee is added to the prepaid and the collect total alike.
        BigDecimal chaochangFeeBigDecimal = new BigDecimal(chaochangFee);
        BigDecimal chaozhongFeeBigDecimal = new BigDecimal(chaozhongFee);

        // Only a fee above zero is written into the value text and shows the row; otherwise the
        // row is hidden.
        if(chaochangFeeBigDecimal.compareTo(BigDecimal.ZERO) > 0){
            helper.setText(R.id.item_merge3_shipping_express_hk_zng_text_view_over_length_charge_value, chaochangFee + " RMB");
            helper.setGone(R.id.item_merge3_shipping_express_hk_zng_relative_layout_over_length,true);
        }else {
            helper.setGone(R.id.item_merge3_shipping_express_hk_zng_relative_layout_over_length,false);
        }

        if(chaozhongFeeBigDecimal.compareTo(BigDecimal.ZERO) > 0){
            helper.setText(R.id.item_merge3_shipping_express_hk_zng_text_view_over_weight_charge_value, chaozhongFee + " RMB");
            helper.setGone(R.id.item_merge3_shipping_express_hk_zng_relative_layout_over_weight,true);

        }else {
            helper.setGone(R.id.item_merge3_shipping_express_hk_zng_relative_layout_over_weight,false);

        }


        // Boolean.valueOf gives true only for the text "true" in any letter case; every other
        // value, null included, gives false.
        Boolean hotgui = Boolean.valueOf(item.getHotgui());//是否沾点

        if (allowprepaid.equals("1")) {//支持预付
            String currencyPerepaid = item.getPrepaidcurrency();//货币单位
            String freightFeeprepaid = item.getFreightfee_prepaid();//实际邮费值
            String surchargePperepaid = item.getSurcharge_prepaid();//附加费


            // Worked example: freight "20.00", chaochang "5", chaozhong "0" and surcharge "3.00"
            // give 20.00 + 5 = 25.00, the zero fee is skipped, then + 3.00 = 28.00; BigDecimal
            // addition keeps the larger scale, so two decimals survive.
            BigDecimal freightFeeprepaidBigDecimal = new BigDecimal(freightFeeprepaid);
            BigDecimal surchargePerpaidBigDecimal = new BigDecimal(surchargePperepaid);

            BigDecimal accountPrepaidBigDecimal = freightFeeprepaidBigDecimal;

            if(chaochangFeeBigDecimal.compareTo(BigDecimal.ZERO) > 0){
                accountPrepaidBigDecimal = accountPrepaidBigDecimal.add(chaochangFeeBigDecimal);
            }

            if(chaozhongFeeBigDecimal.compareTo(BigDecimal.ZERO) > 0){
                accountPrepaidBigDecimal = accountPrepaidBigDecimal.add(chaozhongFeeBigDecimal);
            }

            // The surcharge row is shown only for a positive surcharge; the else branch also
            // clears its text, so a recycled row never shows a previous entity's value.
            if (surchargePerpaidBigDecimal.compareTo(BigDecimal.ZERO) > 0 ) {//有附加费
                accountPrepaidBigDecimal = accountPrepaidBigDecimal.add(surchargePerpaidBigDecimal);
                helper.setText(R.id.item_merge3_shipping_express_hk_zng_text_view_surcharge_prepaid_value, surchargePerpaidBigDecimal.toPlainString()
                        + currencyPerepaid);
                helper.setGone(R.id.item_merge3_shipping_express_hk_zng_relative_layout_surcharge_prepaid, true);
            } else {//无附加费
                helper.setText(R.id.item_merge3_shipping_express_hk_zng_text_view_surcharge_prepaid_value, "");
                helper.setGone(R.id.item_merge3_shipping_express_hk_zng_relative_layout_surcharge_prepaid, false);
            }


            // The freight string is shown as received with the currency appended directly, while
            // the total uses toPlainString and a space before the currency, so the total never
            // appears in exponent form.
            helper.setText(R.id.zq_merge3_shipping_mergecontent_yu_zng, freightFeeprepaid + currencyPerepaid);
            helper.setText(R.id.item_merge3_shipping_express_hk_zng_text_view_prepaid_account_value, accountPrepaidBigDecimal.toPlainString() + " " + currencyPerepaid);

            helper.setVisible(R.id.item_merge3_shipping_express_hk_zng_text_view_prepaid_charge_detail,true);

            // Stores the computed total on the entity itself; the unsupported branch stores 0.00
            // instead, so every bound entity carries a prepaid value.
            item.setBigDecimalAccountPrepaid(accountPrepaidBigDecimal);

        } else {//不支持预付
            // Both prepaid texts get the 不支持 placeholder and the detail link and surcharge row are
            // hidden, overwriting whatever a recycled row held.
            helper.setText(R.id.zq_merge3_shipping_mergecontent_yu_zng, "不支持");
            helper.setText(R.id.item_merge3_shipping_express_hk_zng_text_view_prepaid_account_value, "不支持");

            helper.setGone(R.id.item_merge3_shipping_express_hk_zng_text_view_prepaid_charge_detail,false);
            helper.setGone(R.id.item_merge3_shipping_express_hk_zng_relative_layout_surcharge_prepaid, false);

            item.setBigDecimalAccountPrepaid(new BigDecimal("0.00"));
        }

        if (allowcollect.equals("1")) {//支持到付

            String currencyCollect = item.getCollectcurrency();//货币单位
            String freightFeeCollect = item.getFreightfee_collect();//实际邮费
            String surchargeCollect = item.getSurcharge_collect();//附加费

            // A null or empty collect surcharge is treated as 0.00, which then fails the positive
            // test below and hides the surcharge row.
            if(null == surchargeCollect || surchargeCollect.equals("")){
                surchargeCollect = "0.00";
            }

            BigDecimal freightFeeCollectBigDecimal = new BigDecimal(freightFeeCollect);
            BigDecimal surchargeCollectBigDecimal = new BigDecimal(surchargeCollect);


            // Same summation as the prepaid total: freight plus each positive chaochang and
            // chaozhong fee plus a positive surcharge.
            BigDecimal accountCollectBigDecimal = freightFeeCollectBigDecimal;

            if(chaochangFeeBigDecimal.compareTo(BigDecimal.ZERO) > 0){
                accountCollectBigDecimal = accountCollectBigDecimal.add(chaochangFeeBigDecimal);
            }

            if(chaozhongFeeBigDecimal.compareTo(BigDecimal.ZERO) > 0){
                accountCollectBigDecimal = accountCollectBigDecimal.add(chaozhongFeeBigDecimal);
            }

            if (surchargeCollectBigDecimal.compareTo(BigDecimal.ZERO)  > 0) {//有附加费
                accountCollectBigDecimal = accountCollectBigDecimal.add(surchargeCollectBigDecimal);
                helper.setText(R.id.item_merge3_shipping_express_hk_zng_text_view_surcharge_collect_value, surchargeCollectBigDecimal.toPlainString()
                        + currencyCollect);
                helper.setGone(R.id.item_merge3_shipping_express_hk_zng_relative_layout_surcharge_collect, true);
            } else {//无附加费
                helper.setText(R.id.item_merge3_shipping_express_hk_zng_text_view_surcharge_collect_value, "");
                helper.setGone(R.id.item_merge3_shipping_express_hk_zng_relative_layout_surcharge_collect, false);
            }

            helper.setText(R.id.zq_merge3_shipping_mergecontent_daofu_zng, freightFeeCollect + currencyCollect);
            helper.setText(R.id.item_merge3_shipping_express_hk_zng_text_view_collect_account_value, accountCollectBigDecimal.toPlainString() + " " + currencyCollect);


            helper.setVisible(R.id.item_merge3_shipping_express_hk_zng_text_view_collect_charge_detail,true);

            // The collect total is written back to the entity here, and 0.00 in the unsupported
            // branch.
            item.setBigDecimalAccountCollect(accountCollectBigDecimal);

        } else {//不支持
            helper.setText(R.id.zq_merge3_shipping_mergecontent_daofu_zng, "不支持");
            helper.setText(R.id.item_merge3_shipping_express_hk_zng_text_view_collect_account_value, "不支持");

            helper.setGone(R.id.item_merge3_shipping_express_hk_zng_text_view_collect_charge_detail, false);
            helper.setGone(R.id.item_merge3_shipping_express_hk_zng_relative_layout_surcharge_collect, false);
            item.setBigDecimalAccountCollect(new BigDecimal("0.00"));
        }


        // 是否为沾点

        FrameLayout frameLayoutMerge3Lin = helper.getView(R.id.merge_zq_merge3_lin_zng);

        // Both branches set the text and the background, so a reused row is always repainted for
        // the current entity.
        if (hotgui) {
            helper.setText(R.id.zq_merge3_shipping_mergecontent_yu_hotgui_zng, "是");
            frameLayoutMerge3Lin.setBackgroundColor(Color.parseColor("#FdA61B"));

        } else {
            helper.setText(R.id.zq_merge3_shipping_mergecontent_yu_hotgui_zng, "否");
            frameLayoutMerge3Lin.setBackgroundColor(Color.parseColor("#ffffff"));

        }


    }

}
