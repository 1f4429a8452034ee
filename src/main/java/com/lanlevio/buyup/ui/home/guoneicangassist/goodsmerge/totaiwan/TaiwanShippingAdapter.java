/*
 * Binds each shipping option returned for a merged parcel to one list row, showing the over-length
 * and over-weight fees and, separately for prepaid and collect settlement, the base freight and a
 * computed total. Fee strings from the entity are parsed as BigDecimal on every bind. The two
 * totals are written back onto the entity, where the hosting fragment reads them when a
 * charge-detail link is tapped. A settlement mode flagged with anything other than "1" shows the
 * fixed "不支持" text and stores a zero total instead.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.totaiwan;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.ServiceEconomicEntityResult;

import java.math.BigDecimal;
import java.util.List;

public class TaiwanShippingAdapter extends BaseQuickAdapter<ServiceEconomicEntityResult.ServiceEconomicEntity, BaseViewHolder>{

    public TaiwanShippingAdapter(@Nullable List<ServiceEconomicEntityResult.ServiceEconomicEntity> data) {
        super(R.layout.item_merge3_shipping,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceEconomicEntityResult.ServiceEconomicEntity item) {
        // Registering these three ids sends taps on them to the item-child listener that the
        // fragment sets, so they open detail or help screens instead of selecting the option.
        helper.addOnClickListener(R.id.item_merge3_shipping_text_view_prepaid_charge_detail);
        helper.addOnClickListener(R.id.item_merge3_shipping_text_view_collect_charge_detail);
        helper.addOnClickListener(R.id.item_merge3_shipping_image_view_question);
        helper.setText(R.id.merge3_shipping_express_tv,item.getExptype());
        String allowPrepaidValue = item.getAllowprepaid();
        String allowCollectValue = item.getAllowcollect();
        String over_length_charge = item.getChaochangFee();
        String  over_weight_charge = item.getChaozhongFee();
        // Both fees must be numeric strings. new BigDecimal throws NullPointerException for null
        // and NumberFormatException for text such as "" or "abc", which stops binding of this row.
        // They are parsed once here and reused for the fee rows and for both totals.
        BigDecimal bigDecimalOverLengthCharge = new BigDecimal(over_length_charge);
        BigDecimal bigDecimalOverWeightCharge = new BigDecimal(over_weight_charge);

        // Each row is shown only for a positive fee and hidden otherwise; rows with no positive
        // fee keep whatever text the layout or a recycled view left there.
        if ((bigDecimalOverLengthCharge.compareTo(BigDecimal.ZERO)>0)){
            //超長收費不為空
            helper.setGone(R.id.item_merge3_shipping_relative_layout_over_length_charge,true);
            helper.setText(R.id.item_merge3_shipping_text_view_over_length_charge_value,bigDecimalOverLengthCharge.toPlainString());
        }else {
            helper.setGone(R.id.item_merge3_shipping_relative_layout_over_length_charge,false);
        }
        if ((bigDecimalOverWeightCharge.compareTo(BigDecimal.ZERO)>0)){
            //超重收費不能爲空
            helper.setGone(R.id.item_merge3_shipping_relative_layout_over_weight_charge,true);
            helper.setText(R.id.item_merge3_shipping_text_view_over_weight_charge_value,bigDecimalOverWeightCharge.toPlainString());
        }else {
            helper.setGone(R.id.item_merge3_shipping_relative_layout_over_weight_charge,false);
        }

        // Only the exact value "1" enables prepaid settlement; null, empty or any other value
        // takes this branch. Storing a zero total means the entity carries a prepaid total
        // whichever branch runs.
        if (allowPrepaidValue == null || allowPrepaidValue.equals("") || !allowPrepaidValue.equals("1")){
            //不支持以預付方式結算處理邏輯
            helper.setText(R.id.merge3_shipping_yunfeiprepaid_content,"不支持");
            helper.setText(R.id.item_merge3_shipping_text_view_prepaid_account_value,"不支持");
            helper.setGone(R.id.item_merge3_shipping_text_view_prepaid_charge_detail,false);
            helper.setGone(R.id.item_merge3_shipping_relative_layout_surcharge_prepaid,false);
            //預付帳戶金額設爲0.00
            item.setBigDecimalAccountPrepaid(new BigDecimal("0.00"));
        }else {
            //以預付方式結算處理邏輯
            if (allowPrepaidValue.equals("1")){
                String sur_charge_prepaid = item.getSurcharge_prepaid();
                String freight_charge_prepaid = item.getFreightfee_prepaid();
                String currency4Prepaid = item.getPrepaidcurrency();

                // The total starts from the base prepaid freight and adds each positive extra fee.
                // For example, freight "30", over-length "5", over-weight "0" and surcharge "2"
                // give 37, while the content line still shows the base "30" followed by the
                // currency.
                BigDecimal bigDecimalFreightCharge = new BigDecimal(freight_charge_prepaid);
                BigDecimal bigDecimalSurCharge = new BigDecimal(sur_charge_prepaid);

                if ((bigDecimalOverLengthCharge.compareTo(BigDecimal.ZERO)>0)){
                    //超長收費不為空
                    bigDecimalFreightCharge = bigDecimalFreightCharge.add(bigDecimalOverLengthCharge);
                }
                if ((bigDecimalOverWeightCharge.compareTo(BigDecimal.ZERO)>0)){
                    //超重收費不能爲空
                    bigDecimalFreightCharge = bigDecimalFreightCharge.add(bigDecimalOverWeightCharge);
                }

                // A non-positive surcharge is neither added nor shown. Its row is hidden so a
                // recycled view does not keep an earlier option's surcharge.
                if (bigDecimalSurCharge.compareTo(BigDecimal.ZERO) > 0) {
                    bigDecimalFreightCharge = bigDecimalFreightCharge.add(bigDecimalSurCharge);
                    helper.setText(R.id.item_merge3_shipping_text_view_surcharge_prepaid_value,bigDecimalSurCharge+currency4Prepaid);
                    helper.setGone(R.id.item_merge3_shipping_relative_layout_surcharge_prepaid,true);

                } else {
                    helper.setGone(R.id.item_merge3_shipping_relative_layout_surcharge_prepaid,false);
                }

                // strAccount keeps the server's freight text unchanged, while strint is the
                // computed total in plain notation; both are suffixed with the prepaid currency
                // string.
                String strAccount = freight_charge_prepaid + currency4Prepaid;
                String strint = bigDecimalFreightCharge.toPlainString() + currency4Prepaid;
                helper.setText(R.id.merge3_shipping_yunfeiprepaid_content,strAccount);
                helper.setText(R.id.item_merge3_shipping_text_view_prepaid_account_value,strint);
                // This makes the detail link visible again, undoing the GONE state that a recycled
                // row may carry from an option that does not support prepaid settlement.
                helper.setVisible(R.id.item_merge3_shipping_text_view_prepaid_charge_detail,true);
                //預付帳戶金額保存
                item.setBigDecimalAccountPrepaid(bigDecimalFreightCharge);
            }
        }

        // Collect settlement follows the same rules as prepaid. It uses the collect freight,
        // surcharge and currency fields and the same over-length and over-weight amounts.
        if (allowCollectValue == null || allowCollectValue.equals("") || !allowCollectValue.equals("1")){
            //不支持以到付方式結算處理邏輯
            helper.setText(R.id.merge3_shipping_yunfeicollect_content,"不支持");
            helper.setText(R.id.item_merge3_shipping_text_view_collect_account_value,"不支持");
            helper.setGone(R.id.item_merge3_shipping_text_view_collect_charge_detail,false);
            helper.setGone(R.id.item_merge3_shipping_relative_layout_surcharge_collect,false);
            //到付帳戶金額設爲0.00
            item.setBigDecimalAccountCollect(new BigDecimal("0.00"));
        }else {
            //以到付方式結算處理邏輯
            if (allowCollectValue.equals("1")){
                String freight_charge_collect = item.getFreightfee_collect();
                String sur_charge_collect = item.getSurcharge_collect();

                // This is the same accumulation as the prepaid total, so both totals include each
                // positive over-length and over-weight fee once.
                BigDecimal bigDecimalFreightCharge = new BigDecimal(freight_charge_collect);
                BigDecimal bigDecimalSurCharge = new BigDecimal(sur_charge_collect);

                if ((bigDecimalOverLengthCharge.compareTo(BigDecimal.ZERO)>0)){
                    //超長收費不為空
                    bigDecimalFreightCharge = bigDecimalFreightCharge.add(bigDecimalOverLengthCharge);
                }

                if ((bigDecimalOverWeightCharge.compareTo(BigDecimal.ZERO)>0)){
                    //超重收費不能爲空
                    bigDecimalFreightCharge = bigDecimalFreightCharge.add(bigDecimalOverWeightCharge);
                }

                if (bigDecimalSurCharge.compareTo(BigDecimal.ZERO) > 0) {
                    bigDecimalFreightCharge = bigDecimalFreightCharge.add(bigDecimalSurCharge);
                    helper.setText(R.id.item_merge3_shipping_text_view_surcharge_collect_value,bigDecimalSurCharge.toPlainString()+item.getCollectcurrency());
                    helper.setGone(R.id.item_merge3_shipping_relative_layout_surcharge_collect,true);
                } else {
                    helper.setGone(R.id.item_merge3_shipping_relative_layout_surcharge_collect,false);
                }

                String strAccount = freight_charge_collect + item.getCollectcurrency();
                String strint = bigDecimalFreightCharge.toPlainString() + item.getCollectcurrency();
                helper.setText(R.id.merge3_shipping_yunfeicollect_content,strAccount);
                helper.setText(R.id.item_merge3_shipping_text_view_collect_account_value,strint);
                helper.setVisible(R.id.item_merge3_shipping_text_view_collect_charge_detail,true);
                //到付帳戶金額保存
                item.setBigDecimalAccountCollect(bigDecimalFreightCharge);
            }
        }
        // The remark is set for every option, whatever the settlement flags are.
        helper.setText(R.id.merge3_shipping_remarkcontent,item.getRemark());
    }
}
