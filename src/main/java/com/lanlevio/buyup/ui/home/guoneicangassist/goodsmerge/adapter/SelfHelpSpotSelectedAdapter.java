/*
 * Fills a row for a self-help spot entity: its exptype as the name, the remark as address, the
 * chaochang and chaozhong fee rows, and a prepaid and a collect total for each mode whose allow
 * flag is "1". Each total is freight plus any positive chaochang, chaozhong and surcharge amount,
 * parsed as BigDecimal, and is stored back on the entity, with 0.00 stored for an unsupported
 * mode. An admin remark switches between a remark text and a placeholder view, and a tui flag of
 * "1" shows a recommend view. Each toggled view is set in both branches of its test, since rows
 * are recycled.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.ServiceEconomicEntityResult;

import java.math.BigDecimal;
import java.util.List;

public class SelfHelpSpotSelectedAdapter extends BaseQuickAdapter<ServiceEconomicEntityResult.ServiceEconomicEntity, BaseViewHolder> {
    public SelfHelpSpotSelectedAdapter(@Nullable List<ServiceEconomicEntityResult.ServiceEconomicEntity> data) {
        super(R.layout.item_self_help_spot_selected, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ServiceEconomicEntityResult.ServiceEconomicEntity item) {

        // The service-scan image, the arrow text and the two charge-detail texts are registered as
        // child click targets, so taps on them reach the adapter's item-child click listener with
        // this row's position.
        helper.addOnClickListener(R.id.item_self_help_spot_selected_image_view_detail_service_scan);
        helper.addOnClickListener(R.id.item_self_help_spot_selected_text_view_image_view_arrow);

        helper.addOnClickListener(R.id.item_self_help_spot_selected1_text_view_prepaid_charge_detail);//查看预付类型的计费细节

        helper.addOnClickListener(R.id.item_self_help_spot_selected1_text_view_collect_charge_detail);//查看到付类型的计费细节

        helper.setText(R.id.item_self_help_spot_selected_text_view_self_help_spot_name,item.getExptype());

        // Only the exact string "1" turns a mode on; any other value takes the branch that shows
        // the 不支持 placeholder.
        String allowprepaid = item.getAllowprepaid();
        String allowcollect =  item.getAllowcollect();


        String chaochangFee = item.getChaochangFee();
        String chaozhongFee = item.getChaozhongFee();


        // Parsed once and reused by both totals, so a positive chaochang or chaozhong fee raises
        // the prepaid and the collect total by the same amount.
        BigDecimal chaochangFeeBigDecimal = new BigDecimal(chaochangFee);
        BigDecimal chaozhongFeeBigDecimal = new BigDecimal(chaozhongFee);

        // A fee above zero fills the value text and shows the row; otherwise the row is hidden.
        if(chaochangFeeBigDecimal.compareTo(BigDecimal.ZERO) > 0){
            helper.setText(R.id.item_self_help_spot_selected_text_view_over_length_charge_value, chaochangFee + " RMB");
            helper.setGone(R.id.item_self_help_spot_selected_relative_layout_over_length_charge,true);
        }else {
            helper.setGone(R.id.item_self_help_spot_selected_relative_layout_over_length_charge,false);
        }

        if(chaozhongFeeBigDecimal.compareTo(BigDecimal.ZERO) > 0){
            helper.setText(R.id.item_self_help_spot_selected_text_view_over_weight_charge_value, chaozhongFee + " RMB");
            helper.setGone(R.id.item_self_help_spot_selected_relative_layout_over_weight_charge, true);

        }else {
            helper.setGone(R.id.item_self_help_spot_selected_relative_layout_over_weight_charge, false);
        }


        if (allowprepaid.equals("1")) {//支持预付
            String freightFeeprepaid =  item.getFreightfee_prepaid();//实际邮费值
            String surchargePperepaid = item.getSurcharge_prepaid();//附加费

            // Example: freight "15.0", chaochang "0", chaozhong "2.50", surcharge "0" give 15.0 +
            // 2.50 = 17.50; the zero fees are skipped, the surcharge row is hidden, and the total
            // shows as "17.50 " followed by the prepaid currency.
            BigDecimal freightFeePrepaidBigDecimal = new BigDecimal(freightFeeprepaid);
            BigDecimal surchargePrepaidBigDecimal = new BigDecimal(surchargePperepaid);
            BigDecimal accountPrepaidBigDecimal = freightFeePrepaidBigDecimal;

            if(chaochangFeeBigDecimal.compareTo(BigDecimal.ZERO) > 0){
                accountPrepaidBigDecimal = accountPrepaidBigDecimal.add(chaochangFeeBigDecimal);
            }

            if(chaozhongFeeBigDecimal.compareTo(BigDecimal.ZERO) > 0){
                accountPrepaidBigDecimal = accountPrepaidBigDecimal.add(chaozhongFeeBigDecimal);
            }

            if (surchargePrepaidBigDecimal.compareTo(BigDecimal.ZERO) > 0 ) {//有附加费
                accountPrepaidBigDecimal = accountPrepaidBigDecimal.add(surchargePrepaidBigDecimal);
                // The surcharge has its currency attached directly, without the space used for the
                // total; the else branch clears the text so a recycled row keeps no old value.
                helper.setText(R.id.item_self_help_spot_selected_text_view_extra_charge_value,  surchargePrepaidBigDecimal.toPlainString()+item.getPrepaidcurrency());
                helper.setGone(R.id.item_self_help_spot_selected_relative_layout_extra_charge, true);
            } else {//无附加费
                helper.setText(R.id.item_self_help_spot_selected_text_view_extra_charge_value, "");
                helper.setGone(R.id.item_self_help_spot_selected_relative_layout_extra_charge, false);
            }


            helper.setText(R.id.item_self_help_spot_selected_text_view_prepaid_money,  freightFeeprepaid+item.getPrepaidcurrency());//邮费预付
            helper.setText(R.id.item_self_help_spot_selected_text_view_prepaid_account_value,   accountPrepaidBigDecimal.toPlainString()+" "+item.getPrepaidcurrency());//计费邮费预付

            helper.setVisible(R.id.item_self_help_spot_selected1_text_view_prepaid_charge_detail,true);//显示预付计费规则

            // The computed total is kept on the entity so code holding the list can read it after
            // binding.
            item.setBigDecimalAccountPrepaid(accountPrepaidBigDecimal);


        } else {//不支持预付
            helper.setText(R.id.item_self_help_spot_selected_text_view_prepaid_money, "不支持");//邮费预付
            helper.setText(R.id.item_self_help_spot_selected_text_view_prepaid_account_value, "不支持");//计费邮费预付

            helper.setGone(R.id.item_self_help_spot_selected1_text_view_prepaid_charge_detail,false);//隐藏预付计费规则

            helper.setGone(R.id.item_self_help_spot_selected_relative_layout_extra_charge, false);//隐藏预付附加费
            item.setBigDecimalAccountPrepaid(new BigDecimal("0.00"));//预付金额设为0

        }

        if(allowcollect.equals("1")){//支持到付

            String freightFeeCollect = item.getFreightfee_collect();//实际邮费
            String surchargeCollect = item.getSurcharge_collect();//附加费

            // The collect side repeats the prepaid summation with its own freight and surcharge
            // strings, both parsed as given, so both must be decimal text.
            BigDecimal freightFeeCollectBigDecimal = new BigDecimal(freightFeeCollect);
            BigDecimal surchargeCollectBigDecimal = new BigDecimal(surchargeCollect);
            BigDecimal accountCollectBigDecimal = freightFeeCollectBigDecimal;

            if(chaochangFeeBigDecimal.compareTo(BigDecimal.ZERO) > 0){
                accountCollectBigDecimal = accountCollectBigDecimal.add(chaochangFeeBigDecimal);
            }

            if(chaozhongFeeBigDecimal.compareTo(BigDecimal.ZERO) > 0){
                accountCollectBigDecimal = accountCollectBigDecimal.add(chaozhongFeeBigDecimal);
            }

            if (surchargeCollectBigDecimal.compareTo(BigDecimal.ZERO) > 0 ) {//有附加费
                accountCollectBigDecimal = accountCollectBigDecimal.add(surchargeCollectBigDecimal);
                helper.setText(R.id.item_self_help_spot_selected1_text_view_surcharge_collect_value,  surchargeCollectBigDecimal.toPlainString()+item.getCollectcurrency());
                helper.setGone(R.id.item_self_help_spot_selected1_relative_layout_surcharge_collect, true);
            } else {//无附加费
                helper.setText(R.id.item_self_help_spot_selected1_text_view_surcharge_collect_value, "");
                helper.setGone(R.id.item_self_help_spot_selected1_relative_layout_surcharge_collect, false);
            }

            helper.setText(R.id.item_self_help_spot_selected_text_view_collect_money,  freightFeeCollect+item.getCollectcurrency());//邮费到付
            helper.setText(R.id.item_self_help_spot_selected_text_view_collect_account_value,   accountCollectBigDecimal.toPlainString()+" "+item.getCollectcurrency());//计费邮费到付

            helper.setVisible(R.id.item_self_help_spot_selected1_text_view_collect_charge_detail,true);//显示到付计费规则

            item.setBigDecimalAccountCollect(accountCollectBigDecimal);

        }else{//不支持
            helper.setText(R.id.item_self_help_spot_selected_text_view_collect_money, "不支持");//邮费到付
            helper.setText(R.id.item_self_help_spot_selected_text_view_collect_account_value, "不支持");//计费邮费到付
            helper.setGone(R.id.item_self_help_spot_selected1_text_view_collect_charge_detail, false);//隐藏到付计费规则

            helper.setGone(R.id.item_self_help_spot_selected1_relative_layout_surcharge_collect,false);//隐藏到付附加费
            item.setBigDecimalAccountCollect(new BigDecimal("0.00"));
        }
        // The remark is written whatever the payment modes allow.
        helper.setText(R.id.item_self_help_spot_selected_text_view_self_help_spot_address, item.getRemark());

        String strAdminRemark = item.getAdminremark();

        // A non-null, non-empty admin remark is shown with the 備註： prefix and the placeholder is
        // removed; otherwise the remark is removed and the placeholder shown, so exactly one of
        // the two takes space.
        if (null != strAdminRemark && !strAdminRemark.equals("") ) {//有备注
            helper.setVisible(R.id.item_self_help_spot_selected_text_view_admin_remark,true);

            helper.setText(R.id.item_self_help_spot_selected_text_view_admin_remark,  "備註：" + strAdminRemark);//显示自助点备注
            helper.setGone(R.id.item_self_help_spot_selected_view_place_holder, false);//隐藏占位符
            // The text color is set in both branches, so a recycled row never keeps the other
            // branch's color.
            helper.setTextColor(R.id.item_self_help_spot_selected_text_view_admin_remark,-0x10000);

        } else {//无备注
                helper.setGone(R.id.item_self_help_spot_selected_text_view_admin_remark, false);
                helper.setText(R.id.item_self_help_spot_selected_text_view_admin_remark,  "");//隐藏自助点备注
                helper.setVisible(R.id.item_self_help_spot_selected_view_place_holder, true);//显示占位符
                helper.setTextColor(R.id.item_self_help_spot_selected_text_view_admin_remark,-1);


        }

        // Only "1" shows the recommend view; any other value removes it with GONE so it takes no
        // space.
        if(item.getTui().equals("1")){//推荐，显示图标
            helper.setVisible(R.id.item_self_help_spot_selected_view_recommend,true);

        }else {
            helper.setGone(R.id.item_self_help_spot_selected_view_recommend,false);
        }




    }

}
