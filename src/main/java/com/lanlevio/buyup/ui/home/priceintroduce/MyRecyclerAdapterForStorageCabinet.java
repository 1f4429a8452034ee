/*
 * Binds smart-locker price entries to item_price_introduce rows. A row shows a Glide-loaded logo,
 * the service name, and first-weight and additional-weight rates. A null warehouse gives the China
 * rates, and otherwise the shortcode selects one of four country pairs. The surcharge column
 * always uses the entry's general surcharge, whatever the warehouse.
 */
package com.lanlevio.buyup.ui.home.priceintroduce;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.Warehouse;
import com.lanlevio.buyup.parsxml.ExpressComZngXmlParser;

import java.util.List;

public class MyRecyclerAdapterForStorageCabinet extends BaseQuickAdapter<ExpressComZngXmlParser.StorageCabinetEntity, MyRecyclerAdapterForStorageCabinet.ViewHolder> {

    private Context context;
    /**
     * Package-private, unlike the other fields. Null selects the China rates in convert.
     */
    Warehouse warehouse = null;

    public MyRecyclerAdapterForStorageCabinet(@Nullable List<ExpressComZngXmlParser.StorageCabinetEntity> data, Warehouse warehouse, Context context) {
        super(R.layout.item_price_introduce, data);
        this.warehouse = warehouse;
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder helper, ExpressComZngXmlParser.StorageCabinetEntity item) {

        ImageView imageView = (ImageView)helper.getView(R.id.item_price_introduce_image_view_logo);

        String ziQuDianMap = item.getZiQuDianMap();

        String url = "https://www.shop.example/"+ziQuDianMap;

        Glide.with(context).load(url).into(imageView);

        // 物流公司名字
        helper.setText(R.id.item_price_introduce_name, item.getName());

        String firstWeight = "";
        String addWeight = "";


        // Both weights start as empty strings, so a shortcode outside the four cases leaves them
        // blank.
        if (warehouse != null) {
            // 海外仓库
            switch (warehouse.getShortcode()) {
                case "us001":
                    firstWeight = item.getFirstWeightUsToHk();
                    addWeight = item.getAddWeightUsToHk();
                    break;
                case "jp001":
                    firstWeight = item.getFirstWeightJpToHk();
                    addWeight = item.getAddWeightJpToHk();
                    break;
                case "tw001":
                    firstWeight = item.getFirstWeightTwToHk();
                    addWeight = item.getAddWeightTwToHk();
                    break;
                // The uk001 case reads the getters with "El" in their names.
                case "uk001":
                    firstWeight = item.getFirstWeightElToHk();
                    addWeight = item.getAddWeightElToHk();
                    break;
            }
        } else {
            // 中国仓
            firstWeight = item.getFirstWeight();
            // China rows use the general first-weight and additional-weight values.
            addWeight = item.getAddWeight();
        }


        // 首重
        helper.setText(R.id.item_price_introduce_text_view_first_weight_value, firstWeight);
        // 续重
        helper.setText(R.id.item_price_introduce_text_view_add_weight_value, addWeight);
        // 部份地区酌收附加费
        helper.setText(R.id.item_price_introduce_text_view_extra_charge_value, item.getSubCharge());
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
