/*
 * Binds each ShippingWayDTO to a row of item_warehouse_recy_adapter, showing only its name.
 * ShippingWayFragment attaches the click handling that records the chosen way.
 */
package com.lanlevio.buyup.ui.home.internationalassist.chargetest;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevio.buyup.R;

import java.util.List;

public class ShippingWayRecyAdapter extends BaseQuickAdapter<ShippingWayDTO, BaseViewHolder> {

    public ShippingWayRecyAdapter( @Nullable List<ShippingWayDTO> data) {
        super(R.layout.item_warehouse_recy_adapter, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ShippingWayDTO item) {
        helper.setText(R.id.item_warehouse_recy_adapter_tv_warehouse, item.getName());
    }



}
