/*
 * Binds each express option to an item_merge3_shipping row. The row shows the express type and
 * remark and shows the over-length, over-weight and surcharge rows only for positive amounts. For
 * prepaid and for collect, it either prints "不支持" or shows the freight and a summed total with the
 * currency. Each total is also stored on the item, and ChineseExpressSelectFragment reads it from
 * there to fill the charge-detail dialog.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.tochina;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.rxretrofit.result.GetChineseExpressTypeResult;

import java.math.BigDecimal;
import java.util.List;

public class GnthShippingAdapter extends BaseQuickAdapter<GetChineseExpressTypeResult.M3Express_gnth_DataItem,
        BaseViewHolder> {

    public GnthShippingAdapter(@Nullable List<GetChineseExpressTypeResult.M3Express_gnth_DataItem> shippingList) {
        super(R.layout.item_merge3_shipping ,shippingList);
    }


    @Override
    protected void convert(BaseViewHolder helper, GetChineseExpressTypeResult.M3Express_gnth_DataItem item) {
        // These are the three views ChineseExpressSelectFragment tells apart in onItemChildClick.
        // A view id handled there but not registered here would never fire.
        helper.addOnClickListener(R.id.item_merge3_shipping_text_view_prepaid_charge_detail);
        helper.addOnClickListener(R.id.item_merge3_shipping_text_view_collect_charge_detail);
        helper.addOnClickListener(R.id.item_merge3_shipping_image_view_question);

        helper.setText(R.id.merge3_shipping_express_tv,item.getExptype());
//        一些判断是否支持预付或到付，有没有加征、超长或超重的，设置可见与否
        String allowprepaid = item.getAllowprepaid();
        String allowcollect = item.getAllowcollect();
        String chaochangFee = item.getChaochangFee();//超长收费
        String chaozhongFee = item.getChaozhongFee();//超重收费
        // Fee strings must be decimal text, or BigDecimal throws NumberFormatException.
        BigDecimal chaochangFeeBigDecimal = new BigDecimal(chaochangFee);
        BigDecimal chaozhongFeeBigDecimal = new BigDecimal(chaozhongFee);

        // A strictly positive fee shows the row; zero at any scale, or a negative value, hides it.
        // The value is printed with toPlainString and no unit.
        if (chaochangFeeBigDecimal.compareTo(BigDecimal.ZERO) > 0) {//大于零表示超长

            helper.setGone(R.id.item_merge3_shipping_relative_layout_over_length_charge, true);
            helper.setText(R.id.item_merge3_shipping_text_view_over_length_charge_value, chaochangFeeBigDecimal.toPlainString());
        }else {
            //隐藏超长
            helper.setGone(R.id.item_merge3_shipping_relative_layout_over_length_charge, false);
        }

        if (chaozhongFeeBigDecimal.compareTo(BigDecimal.ZERO) > 0) {//大于零表示超重

            helper.setGone(R.id.item_merge3_shipping_relative_layout_over_weight_charge, true);
            helper.setText(R.id.item_merge3_shipping_text_view_over_weight_charge_value, chaozhongFeeBigDecimal.toPlainString());


        }else {
            //隐藏超重
            helper.setGone(R.id.item_merge3_shipping_relative_layout_over_weight_charge, false);

        }

        //设置运费预付
        if (allowprepaid == null || allowprepaid.equals("") || !allowprepaid.equals("1")){
            //设置预估运费为不支持
            helper.setText(R.id.merge3_shipping_yunfeiprepaid_content,"不支持");
            // Any value other than exactly "1", including null or empty, lands in this branch.
            helper.setText(R.id.item_merge3_shipping_text_view_prepaid_account_value, "不支持");
            //隐藏预付详情
            helper.setGone(R.id.item_merge3_shipping_text_view_prepaid_charge_detail, false);
            //隐藏加征
            helper.setGone(R.id.item_merge3_shipping_relative_layout_surcharge_prepaid, false);
            // A 0.00 total keeps the item from holding a total from an earlier bind. The fragment
            // reads the total only from the detail link, which this branch hides.
            item.setBigDecimalAccountPrepaid(new BigDecimal("0.00"));

        }else {
            String freightfee_prepaid = item.getFreightfee_prepaid();
            String surcharge_prepaid = item.getSurcharge_prepaid();
            BigDecimal freightBigDecimal = new BigDecimal(freightfee_prepaid);
            BigDecimal surchargeBigDecimal = new BigDecimal(surcharge_prepaid);
            // Example: freight "20", over-length "0", over-weight "8" and surcharge "1.50" give 20
            // + 8 + 1.50 = 29.50. Over-length is skipped because it is not above zero.
            BigDecimal totalBigDecimal = freightBigDecimal;//开始计算运费+加征+超长+超重

            if (chaochangFeeBigDecimal.compareTo(BigDecimal.ZERO) > 0) {//大于零表示超长
                totalBigDecimal  = totalBigDecimal.add(chaochangFeeBigDecimal);
            }

            if (chaozhongFeeBigDecimal.compareTo(BigDecimal.ZERO) > 0) {//大于零表示超重
                totalBigDecimal  = totalBigDecimal.add(chaozhongFeeBigDecimal);
            }

            if (surchargeBigDecimal.compareTo(BigDecimal.ZERO) > 0) {//大于零表示加征
                totalBigDecimal  = totalBigDecimal.add(surchargeBigDecimal);
                helper.setText(R.id.item_merge3_shipping_text_view_surcharge_prepaid_value, surchargeBigDecimal.toPlainString());
                helper.setGone(R.id.item_merge3_shipping_relative_layout_surcharge_prepaid, true);
            }else {
                //隐藏加征
                helper.setGone(R.id.item_merge3_shipping_relative_layout_surcharge_prepaid, false);
            }

            String yunfeiprepaid_content = freightfee_prepaid + item.getPrepaidcurrency();
            // There is no space between amount and currency, so the currency string follows
            // "29.50" directly.
            String accountContent = totalBigDecimal.toPlainString() + item.getPrepaidcurrency();


            helper.setText(R.id.merge3_shipping_yunfeiprepaid_content,yunfeiprepaid_content);
            helper.setText(R.id.item_merge3_shipping_text_view_prepaid_account_value, accountContent);
            helper.setVisible(R.id.item_merge3_shipping_text_view_prepaid_charge_detail, true);

            // The fragment passes this value as "account" when the dialog type is 0.
            item.setBigDecimalAccountPrepaid(totalBigDecimal);
        }

        //设置运费到付
        if (allowcollect == null || allowcollect.equals("") || !allowcollect.equals("1")){
            //设置预估运费为不支持
            helper.setText(R.id.merge3_shipping_yunfeicollect_content,"不支持");
            // Same gate as prepaid: anything but "1" means collect is not offered.
            helper.setText(R.id.item_merge3_shipping_text_view_collect_account_value, "不支持");
            //隐藏到付详情
            helper.setGone(R.id.item_merge3_shipping_text_view_collect_charge_detail, false);
            //隐藏加征
            helper.setGone(R.id.item_merge3_shipping_relative_layout_surcharge_collect, false);
            item.setBigDecimalAccountCollect(new BigDecimal("0.00"));

        }else {
            String freightfee_collect = item.getFreightfee_collect();
            String surcharge_collect = item.getSurcharge_collect();
            // Collect uses its own freight and surcharge but shares the over-length and
            // over-weight amounts parsed above.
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
                helper.setText(R.id.item_merge3_shipping_text_view_surcharge_collect_value, surchargeBigDecimal.toPlainString());
                helper.setGone(R.id.item_merge3_shipping_relative_layout_surcharge_collect, true);

            }else {
                //隐藏加征
                helper.setGone(R.id.item_merge3_shipping_relative_layout_surcharge_collect, false);

            }

            String yunfeicollect_content = freightfee_collect + item.getCollectcurrency();
            String accountContent = totalBigDecimal.toPlainString() + item.getCollectcurrency();

            helper.setText(R.id.merge3_shipping_yunfeicollect_content,yunfeicollect_content);
            helper.setText(R.id.item_merge3_shipping_text_view_collect_account_value,accountContent);
            helper.setVisible(R.id.item_merge3_shipping_text_view_collect_charge_detail, true);

            // The fragment reads this as "account" when the dialog type is 1.
            item.setBigDecimalAccountCollect(totalBigDecimal);
        }

        // The remark is set after both payment blocks, on every bind.
        helper.setText(R.id.merge3_shipping_remarkcontent, item.getRemark());
    }
}
