/*
 * Binds each address entry to one row of the item_merge2_addressshow layout: recipient name, phone
 * number, street address and area each go into their own text view, with no click targets or
 * derived values.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.rxretrofit.result.AddressResult;

import java.util.List;

public class AddressRecyclerViewAdapter extends BaseQuickAdapter<AddressResult.AddressEntity,BaseViewHolder>{


    public AddressRecyclerViewAdapter(@Nullable List<AddressResult.AddressEntity> data) {
        // Every row inflates the same layout, and convert fills it from the entry at that
        // position.
        super(R.layout.item_merge2_addressshow, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, final AddressResult.AddressEntity item) {

        helper.setText(R.id.merge2_address_name_tv,item.getConsignee());
        helper.setText(R.id.merge2_address_telnumber,item.getTel());

        helper.setText(R.id.merge2_address_address_tv,item.getAddress());
        helper.setText(R.id.merge2_address_area1,item.getArea1());
    }
}
