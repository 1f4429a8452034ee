/*
 * Binds each ServiceEntity's name into a row that holds one text view.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.ServiceEntity;

import java.util.List;

public class DeliveryWayRecyAdapter extends BaseQuickAdapter<ServiceEntity, BaseViewHolder> {


    public DeliveryWayRecyAdapter(@Nullable List<ServiceEntity> data) {
        super(R.layout.item_cn_to_hk_delivery_type, data);
    }
    
    
    @Override
    protected void convert(BaseViewHolder helper, ServiceEntity item) {
        helper.setText(R.id.item_cn_to_hk_delivery_typ_textView, item.getName());
        // Registering the text view as a child click target sends taps on it to the adapter's
        // item-child click listener.
        helper.addOnClickListener(R.id.item_cn_to_hk_delivery_typ_textView);
    }
}
