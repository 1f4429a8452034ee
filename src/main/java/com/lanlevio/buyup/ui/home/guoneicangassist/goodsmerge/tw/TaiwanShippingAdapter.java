/*
 * Renders one shipping option per list row: the transport type, the over-length and over-weight
 * fees, and separate prepaid and collect-on-delivery amounts. Each side's total is its base
 * freight plus every positive over-length, over-weight and surcharge amount. The total is written
 * back onto the item, and a side that is not allowed gets 0.00 and shows "不支持". The detail and
 * question-mark views are registered as child-click targets, so taps are handled by whoever
 * listens to the adapter rather than by this class.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.tw;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.data.M3ExpressData;

import java.math.BigDecimal;
import java.util.List;

/**
 * Each row is inflated from item_merge3_shipping and bound from one M3ExpressDataItem.
 */
public class TaiwanShippingAdapter extends BaseQuickAdapter<M3ExpressData.M3ExpressDataItem, BaseViewHolder> {
    public TaiwanShippingAdapter(@Nullable List<M3ExpressData.M3ExpressDataItem> data) {
        super(R.layout.item_merge3_shipping, data);
    }

    /**
     * A recycled holder may still show the previous item's state, so every conditional view here
     * is set both ways (shown or gone) rather than only when it applies.
     */
    @Override
    protected void convert(BaseViewHolder helper, M3ExpressData.M3ExpressDataItem item) {
        /*添加查看详情 和 查看详情 按钮的点击事件*/
        helper.addOnClickListener(R.id.item_merge3_shipping_text_view_prepaid_charge_detail);
        // BaseQuickAdapter forwards clicks on registered child views to its item-child click
        // listener along with the row position.
        helper.addOnClickListener(R.id.item_merge3_shipping_text_view_collect_charge_detail);

        /*添加问号点击事件*/
        helper.addOnClickListener(R.id.item_merge3_shipping_image_view_question);

        /*设置运送方式*/
        helper.setText(R.id.merge3_shipping_express_tv,item.getExptype());/*运输方式*/

        /*设置是否允许预付/到付*/
        String allowprepaid = item.getAllowprepaid();
        // A side is enabled only when its flag equals exactly "1"; null, empty text or any other
        // value takes the "不支持" branch.
        String allowcollect = item.getAllowcollect();

        String chaochangFee = item.getChaochangFee(); /*超长费用*/
        String chaozhongFee = item.getChaozhongFee(); /*超重费用*/

        // Both fee strings must be decimal text. new BigDecimal throws NumberFormatException on
        // other text and NullPointerException on null, which aborts binding this row. Each fee is
        // parsed once and reused for its display row and for both totals.
        BigDecimal bigDecimalOverLengthFee = new BigDecimal(chaochangFee);/*超长费用*/
        BigDecimal bigDecimalOverWeightFee = new BigDecimal(chaozhongFee);/*超重费用*/


        // region 超长费用与超重费用设置
        /**
         * 设置超长费，如果超长费用大于0，图标可见
         */
        if (bigDecimalOverLengthFee.compareTo(BigDecimal.ZERO) > 0) {
            // The over-length row is shown only when the fee is above zero; otherwise it is hidden.
            helper.setGone(R.id.item_merge3_shipping_relative_layout_over_length_charge,true);
            // toPlainString keeps exponent notation out of the label; for example
            // BigDecimal("1E+2") prints as "100" rather than "1E+2".
            helper.setText(R.id.item_merge3_shipping_text_view_over_length_charge_value, bigDecimalOverLengthFee.toPlainString());
        } else {
            helper.setGone(R.id.item_merge3_shipping_relative_layout_over_length_charge,false);
        }

        /**
         * 设置超重费，如果超重费用大于0，图标可见
         */
        if (bigDecimalOverWeightFee.compareTo(BigDecimal.ZERO) > 0) {
            // As with over-length, this row and its value text are shown only when the fee is
            // above zero.
            helper.setGone(R.id.item_merge3_shipping_relative_layout_over_weight_charge,true);
            helper.setText(R.id.item_merge3_shipping_text_view_over_weight_charge_value, bigDecimalOverWeightFee.toPlainString());
        } else {
            helper.setGone(R.id.item_merge3_shipping_relative_layout_over_weight_charge,false);
        }
        //endregion

        //region 设置预付、到付台币运费
        if (allowprepaid != null && !allowprepaid.equals("") && allowprepaid.equals("1")) {
            String surcharge_prepaid = item.getSurcharge_prepaid();        /*预付的费用*/
            String freightfee_prepaid = item.getFreightfee_prepaid();      /*预付的运费*/
            String currency_prepaid = item.getPrepaidcurrency();           /*预付的币种 */

            // Worked example: freight "100", over-length "20", over-weight "0" and surcharge "5"
            // give 100 + 20 + 5 = 125. Amounts of zero or below are skipped by the > 0 checks
            // rather than subtracted.
            BigDecimal bigDecimalPrepaid = new BigDecimal(freightfee_prepaid);
            BigDecimal bigDecimalPrepaidFee = new BigDecimal(surcharge_prepaid);/*预付的费用*/

            //预付的运费 = 台代的预付运费+超长费用+超重费用
            if (bigDecimalOverLengthFee.compareTo(BigDecimal.ZERO) > 0) {             /*如果超长费大于零*/
                bigDecimalPrepaid = bigDecimalPrepaid.add(bigDecimalOverLengthFee);   /*预付的运费 + 超长费用*/
            }

            if (bigDecimalOverWeightFee.compareTo(BigDecimal.ZERO) > 0) {             /*如果超重费用大于零*/
                bigDecimalPrepaid = bigDecimalPrepaid.add(bigDecimalOverWeightFee);   /*预付的运费 + 超重费用*/
            }

            if (bigDecimalPrepaidFee.compareTo(BigDecimal.ZERO) > 0) { /* 预付的费用 */
                bigDecimalPrepaid = bigDecimalPrepaid.add(bigDecimalPrepaidFee);/*预付运费的总和*/

                // This label concatenates the BigDecimal's toString with the currency code, while
                // the collect side uses toPlainString.
                helper.setText(R.id.item_merge3_shipping_text_view_surcharge_prepaid_value, bigDecimalPrepaidFee+currency_prepaid);
                helper.setGone(R.id.item_merge3_shipping_relative_layout_surcharge_prepaid,true);
            } else {
                helper.setGone(R.id.item_merge3_shipping_relative_layout_surcharge_prepaid,false);
            }

            // currentPayment repeats the base freight string exactly as received, while
            // amount_prepaid is the summed total. With the example above they read 100 and 125,
            // each followed by the currency.
            String currentPayment = freightfee_prepaid+currency_prepaid;/*获取运费金额*/
            String amount_prepaid = bigDecimalPrepaid.toPlainString()+currency_prepaid;/*获取总金额*/

            helper.setText(R.id.merge3_shipping_yunfeiprepaid_content,currentPayment);
            helper.setText(R.id.item_merge3_shipping_text_view_prepaid_account_value,amount_prepaid);
            helper.setVisible(R.id.item_merge3_shipping_text_view_prepaid_charge_detail, true);
            // The computed total is kept on the item itself, so it stays with the data row after
            // binding.
            item.setBigDecimalAccountPrepaid(bigDecimalPrepaid);
        } else {
            /**
             * 运送方式不支持预付
             */
            helper.setText(R.id.merge3_shipping_yunfeiprepaid_content, "不支持");
            helper.setText(R.id.item_merge3_shipping_text_view_prepaid_account_value, "不支持");
            helper.setGone(R.id.item_merge3_shipping_text_view_prepaid_charge_detail, false);
            helper.setGone(R.id.item_merge3_shipping_relative_layout_surcharge_prepaid, false);
            // For an unsupported side the stored total is 0.00, so the item holds an amount on
            // both branches.
            item.setBigDecimalAccountPrepaid(new BigDecimal("0.00"));
        }

        // The collect side repeats the prepaid steps but reads its currency through
        // getCollectcurrency each time it is needed.
        if (allowcollect != null && !allowcollect.equals("") && allowcollect.equals("1")) {
            String freightfee_collect = item.getFreightfee_collect();   /*到付的运费*/
            String surcharge_collect = item.getSurcharge_collect();     /*到付的费用*/

            BigDecimal bigDecimalCollect = new BigDecimal(freightfee_collect);
            BigDecimal bigDecimalCollectFee = new BigDecimal(surcharge_collect);/*到付相关费用 */

            //到付的运费 = 台代的到付运费+超长费用+超重费用
            if (bigDecimalOverLengthFee.compareTo(BigDecimal.ZERO) > 0) {             /*如果超长费大于零*/
                bigDecimalCollect = bigDecimalCollect.add(bigDecimalOverLengthFee);   /*到付的运费 + 超长费用*/
            }

            if (bigDecimalOverWeightFee.compareTo(BigDecimal.ZERO) > 0) {             /*如果超重费用大于零*/
                bigDecimalCollect = bigDecimalCollect.add(bigDecimalOverWeightFee);   /*到付的运费 + 超重费用*/
            }

            if (bigDecimalCollectFee.compareTo(BigDecimal.ZERO) > 0) {/*  到付相关费用*/
                bigDecimalCollect = bigDecimalCollect.add(bigDecimalCollectFee);/*到付运费的总和*/
                helper.setText(R.id.item_merge3_shipping_text_view_surcharge_collect_value,bigDecimalCollectFee.toPlainString()+item.getCollectcurrency());
                helper.setGone(R.id.item_merge3_shipping_relative_layout_surcharge_collect,true);
            } else {
                helper.setGone(R.id.item_merge3_shipping_relative_layout_surcharge_collect,false);
            }

            String currentPayment = freightfee_collect+item.getCollectcurrency();/*获取运费金额*/
            String amount_collect = bigDecimalCollect.toPlainString()+item.getCollectcurrency();/*获取总金额*/

            helper.setText(R.id.merge3_shipping_yunfeicollect_content, currentPayment);/*设置到付运费*/

            //设置到付总费用
            helper.setText(R.id.item_merge3_shipping_text_view_collect_account_value, amount_collect);
            helper.setVisible(R.id.item_merge3_shipping_text_view_collect_charge_detail, true);/*到付运费详情 可见*/
            item.setBigDecimalAccountCollect(bigDecimalCollect);

        } else {
            /**
             * 运送方式不支持到付
             */
            helper.setText(R.id.merge3_shipping_yunfeicollect_content, "不支持");
            helper.setText(R.id.item_merge3_shipping_text_view_collect_account_value, "不支持");
            helper.setGone(R.id.item_merge3_shipping_text_view_collect_charge_detail, false);
            helper.setGone(R.id.item_merge3_shipping_relative_layout_surcharge_collect, false);

            // Same as on the prepaid side: a collect total of 0.00 is stored when collect payment
            // is not allowed.
            item.setBigDecimalAccountCollect(new BigDecimal("0.00"));

        }
        //endregion

        helper.setText(R.id.merge3_shipping_remarkcontent,item.getRemark());/*设置备注*/
    }
}
