/*
 * Binds each pickup-method label to a row, setting the text and choosing an icon by exact match
 * against four fixed label strings. A label outside those four gets its text but no image.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodscharge;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevio.buyup.R;

import java.util.List;

/**RecyclerAdapter
 * 内容：RecyclerView--Item子项样式：用于展示各类提货方式。
 */
public class ChargeServiceRecyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ChargeServiceRecyAdapter(@Nullable List<String> data) {
        super(R.layout.item_charge_service_recy_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_charge_service_recy_adapter_tv_Value,item);
        ImageView iv = helper.getView(R.id.item_charge_service_recy_adapter_iv_logo);
        if (item.equals("派送上門")) {
            iv.setImageResource(R.drawable.icon_service_specified_line);
        } else if (item.equals("合作門市自取")) {
            iv.setImageResource(R.drawable.icon_service_self_help_spot);
        } else if (item.equals("順豐門市自取")) {
            iv.setImageResource(R.drawable.icon_service_self_help_shunfeng);
        } else if (item.equals("智能櫃自取")) {
            iv.setImageResource(R.drawable.icon_service_cabinet_storage);
        }
    }
}
