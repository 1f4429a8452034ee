/*
 * Row adapter for the two lookup-method labels: it shows the label text and picks the map or area
 * icon by exact string match. Any other label gets text only.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodscharge;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevio.buyup.R;

import java.util.List;

/**RecyclerAdapter
 * 内容：RecyclerView--Item子项样式：用于展示
 * CollaborateSalesroomScanWayFragmentInternational 类中
 * 使用 RecyclerView 展示自取货点查找方式类别
 */
public class ChargeServiceRecyAdapter1 extends BaseQuickAdapter<String, BaseViewHolder> {

    public ChargeServiceRecyAdapter1(@Nullable List<String> data) {
        super(R.layout.item_charge_service_recy_adapter1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Uses the same text view id as ChargeServiceRecyAdapter but its own layout, whose icon
        // view has a different id.
        helper.setText(R.id.item_charge_service_recy_adapter_tv_Value,item);
        ImageView iv = helper.getView(R.id.item_logo);
        if (item.equals("地圖查看")) {
            iv.setImageResource(R.drawable.icon_scan_type_of_map);
        } else if (item.equals("區域查看")) {
            iv.setImageResource(R.drawable.icon_scan_type_of_area);
        }
    }
}
