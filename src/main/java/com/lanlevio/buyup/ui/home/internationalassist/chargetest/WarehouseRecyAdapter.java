/*
 * Binds a list of Warehouse objects to item_warehouse_recy_adapter rows, writing each warehouse's
 * name into the row's text view. Row creation and item click dispatch come from BaseQuickAdapter.
 */
package com.lanlevio.buyup.ui.home.internationalassist.chargetest;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.Warehouse;

import java.util.List;

public class WarehouseRecyAdapter extends BaseQuickAdapter<Warehouse, BaseViewHolder> {

    public WarehouseRecyAdapter(@Nullable List<Warehouse> data) {
        super(R.layout.item_warehouse_recy_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Warehouse item) {
        helper.setText(R.id.item_warehouse_recy_adapter_tv_warehouse,item.getName());
    }
}
