/*
 * Binds each pickup-site bean to one row of the search results: it writes name, opening hours and
 * address behind fixed label prefixes and shows or hides two badges.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodscharge;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.InvitingSiteForCollaborateSalesroomBean;

import java.util.List;

public class InvitingSiteForCollaborateSalesroomAdapter extends BaseQuickAdapter<InvitingSiteForCollaborateSalesroomBean, BaseViewHolder> {

    public InvitingSiteForCollaborateSalesroomAdapter(@Nullable List<InvitingSiteForCollaborateSalesroomBean> data) {
        super(R.layout.item_inviting_site_for_collaborate_salesroom, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvitingSiteForCollaborateSalesroomBean item) {
        helper.setText(R.id.item_inviting_site_for_collaborate_salesroom_tv_name, item.getName());
        // Strings are joined with +, so a null opening time or address shows as the text null
        // after its prefix.
        helper.setText(R.id.item_inviting_site_for_collaborate_salesroom_tv_duty_time, "營業時間：" + item.getDutyTime());
        helper.setText(R.id.item_inviting_site_for_collaborate_salesroom_tv_address, "地址：" + item.getAddress());

        TextView item_child_goods_charge_ziqudian_area_collect = (TextView) helper.getView(R.id.item_child_goods_charge_ziqudian_area_collect);
        TextView item_child_goods_charge_ziqudian_area_recommends = (TextView) helper.getView(R.id.item_child_goods_charge_ziqudian_area_recommends);

        // Each badge is shown or hidden by its own site, so a recycled row keeps none of an
        // earlier row's badges. getAllowCollect and getTui must not be null.
        if (item.getAllowCollect().equals("支持")) {
            item_child_goods_charge_ziqudian_area_collect.setVisibility(View.VISIBLE);
        } else {
            item_child_goods_charge_ziqudian_area_collect.setVisibility(View.GONE);
        }
        // The recommend badge needs the exact lowercase string true; TRUE or any other value hides
        // it.
        if (item.getTui().equals("true")) {
            item_child_goods_charge_ziqudian_area_recommends.setVisibility(View.VISIBLE);
        } else {
            item_child_goods_charge_ziqudian_area_recommends.setVisibility(View.GONE);
        }
    }
}
