/*
 * Lists collaborating pickup sites in item_child_goodscharge_ziqudianarea rows. Each row shows the
 * site name and switches two labels on or off from the entity's string flags.
 */
package com.lanlevio.buyup.ui.home.priceintroduce;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevio.buyup.R;

import java.util.List;

public class MyRecyclerAdapterForSelfHelpSpotNew extends BaseQuickAdapter<CollaborateSiteEntity, MyRecyclerAdapterForSelfHelpSpotNew.ViewHolder> {

    public MyRecyclerAdapterForSelfHelpSpotNew(@Nullable List<CollaborateSiteEntity> data) {
        // The adapter takes the supplied list and the row layout, and it has no warehouse or
        // Context.
        super(R.layout.item_child_goodscharge_ziqudianarea, data);
    }

    @Override
    protected void convert(ViewHolder helper, CollaborateSiteEntity item) {
        // 站点name
        helper.setText(R.id.googscharge_ziqudianarea_name_child_tv, item.getExpresscom());

        // Both labels are set to visible or gone on every bind, because rows are recycled and
        // would otherwise keep an earlier item's state.
        TextView collectTextView = helper.getView(R.id.item_child_goods_charge_ziqudian_area_collect);
        TextView recommendTextView = helper.getView(R.id.item_child_goods_charge_ziqudian_area_recommends);
        // Only "1" shows the collect label, and any other value, "0" included, hides it.
        if (item.getAllowcollect().equals("1")) {
            collectTextView.setVisibility(View.VISIBLE);
        } else {
            collectTextView.setVisibility(View.GONE);
        }

        // Only the exact string "true" shows the recommend label.
        if (item.getTui().equals("true")) {
            recommendTextView.setVisibility(View.VISIBLE);
        } else {
            recommendTextView.setVisibility(View.GONE);
        }
    }

    /**
     * This empty subclass only serves as the adapter's holder type parameter.
     */
    public class ViewHolder extends BaseViewHolder {

        public ViewHolder(View view) {
            super(view);
        }
    }
}
