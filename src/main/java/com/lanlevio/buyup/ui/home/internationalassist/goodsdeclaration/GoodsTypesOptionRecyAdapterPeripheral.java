/*
 * Binds each subtype of a goods category to a row of item_warehouse_recy_adapter, showing its
 * content text. GoodsTypesOptionFragmentPeripheral supplies the list and the click handler.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsdeclaration;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.GoodsTypePOJO;

import java.util.List;

//货物子类型选项的RecyclerView的Adapter
public class GoodsTypesOptionRecyAdapterPeripheral extends BaseQuickAdapter<GoodsTypePOJO.Subtype, BaseViewHolder> {

    public GoodsTypesOptionRecyAdapterPeripheral(@Nullable List<GoodsTypePOJO.Subtype> data) {
        super(R.layout.item_warehouse_recy_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsTypePOJO.Subtype item) {
        helper.setText(R.id.item_warehouse_recy_adapter_tv_warehouse,item.getContent());
    }
}
