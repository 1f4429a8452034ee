/*
 * Binds delivery service entities to rows showing the service name and a logo chosen by service
 * code. Codes "0" to "3" each select one drawable; any other code sets no image, so the ImageView
 * keeps what it last showed. Each bind also writes the item's toString to the debug log.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.adapter;

import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.ServiceEntity;

import java.util.List;

public class ServiceListAdapter extends BaseQuickAdapter<ServiceEntity,BaseViewHolder> {
    public ServiceListAdapter(@Nullable List<ServiceEntity> data) {
        super(R.layout.item_cn_to_hk_delivery_type,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceEntity item) {
        // Runs on every bind, so scrolling writes one log entry per row shown.
        Log.d("debug","打印item看看:" + item.toString());
        helper.setText(R.id.item_cn_to_hk_delivery_typ_textView,item.getName());


        ImageView ivLogo = (ImageView)helper.getView(R.id.item_cn_to_hk_delivery_iv_logo);

        if(item.getServiceCode().equals("0")){
            ivLogo.setImageResource(R.drawable.icon_service_specified_line);
        }else if(item.getServiceCode().equals("1")){
            ivLogo.setImageResource(R.drawable.icon_service_self_help_spot);
        }else if(item.getServiceCode().equals("2")){
            ivLogo.setImageResource(R.drawable.icon_service_self_help_shunfeng);
        }else if(item.getServiceCode().equals("3")){
            ivLogo.setImageResource(R.drawable.icon_service_cabinet_storage);
        }

    }
}
