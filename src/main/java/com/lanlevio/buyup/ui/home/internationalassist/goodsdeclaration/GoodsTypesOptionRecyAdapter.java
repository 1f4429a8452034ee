/*
 * Binds each goods category to one row of item_goods_types_option_recy_dapter, showing only its
 * name. Click handling is attached by GoodsTypesOptionFragment.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsdeclaration;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.GoodsTypePOJO;

import java.util.List;

//货物类型选项的RecyclerView的Adapter
public class GoodsTypesOptionRecyAdapter extends BaseQuickAdapter<GoodsTypePOJO, BaseViewHolder> {

    public GoodsTypesOptionRecyAdapter(@Nullable List<GoodsTypePOJO> data) {
        super(R.layout.item_goods_types_option_recy_dapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsTypePOJO item) {
        // The row reuses the item_warehouse_recy_adapter_tv_warehouse view id to show the category
        // name.
        helper.setText(R.id.item_warehouse_recy_adapter_tv_warehouse,item.getName());
    }
}
