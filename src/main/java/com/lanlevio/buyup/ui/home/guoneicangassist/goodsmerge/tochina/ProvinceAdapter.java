/*
 * Binds each province entity to an item_merge_ziqudianarea row that shows only its province name.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.tochina;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.rxretrofit.result.ProvinceEntity;

import java.util.List;

public class ProvinceAdapter extends BaseQuickAdapter<ProvinceEntity, BaseViewHolder> {

    public ProvinceAdapter(@Nullable List<ProvinceEntity> provinceEntities) {
        super(R.layout.item_merge_ziqudianarea, provinceEntities);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProvinceEntity item) {
        // No child views are registered, so only whole-row taps reach a click listener.
        helper.setText(R.id.merge_ziqudianarea_name_tv,item.getProvince());

    }
}
