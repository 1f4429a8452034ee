/*
 * Binds each charge-statement entry of a merged shipment into a single row. The row shows the
 * warehouse remark, the chargeable weight in LB, the freight in HKD rounded to two places, the
 * charge explanation and the count of packages inside.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.MergeChargeDetailStatementPOJO;

import java.math.RoundingMode;
import java.util.List;

public class MergeGoodsChargeDetailRecyAdapter extends BaseQuickAdapter<MergeChargeDetailStatementPOJO.InfoArrayObject, BaseViewHolder> {

    public MergeGoodsChargeDetailRecyAdapter(@Nullable List<MergeChargeDetailStatementPOJO.InfoArrayObject> data) {
        super(R.layout.item_merge_goods_charge_detail_recy_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MergeChargeDetailStatementPOJO.InfoArrayObject item) {
        // The weight and charge getters return BigDecimal, so a null value throws here.
        // toPlainString keeps the weight out of exponent notation.
        String weight = item.getSubweight().toPlainString();
        // HALF_UP to two places turns 12.345 into 12.35 and 7 into 7.00. With scale 2, toString
        // never uses exponent form, so the freight always shows two decimals.
        String freight = item.getTotalcharge().setScale(2, RoundingMode.HALF_UP).toString();
        helper.setText(R.id.item_merge_goods_charge_detail_recy_adapter_tv_warehouse, item.getWarehouseremark() + "  貨物");
        helper.setText(R.id.item_merge_goods_charge_detail_recy_adapter_tv_weight, "計費重量：" + weight + " LB");
        helper.setText(R.id.item_merge_goods_charge_detail_recy_adapter_tv_freight, freight + " HKD");
        helper.setText(R.id.item_merge_goods_charge_detail_recy_adapter_tv_instructions, "說明：" + item.getChargeremark());
        helper.setText(R.id.item_merge_goods_charge_detail_recy_adapter_text_view_sum_of_bag, "內多件數：" + item.getSumOfBag());
    }
}
