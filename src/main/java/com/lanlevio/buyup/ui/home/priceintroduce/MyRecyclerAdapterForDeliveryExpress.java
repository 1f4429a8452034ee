/*
 * Binds each delivery-service entry to an item_price_introduce row. A row shows a logo loaded with
 * Glide from a path on the site, the service name, and three price texts. The warehouse given at
 * construction decides which rates those texts show: a null warehouse selects the China rates, and
 * otherwise the warehouse shortcode selects a country-to-Hong-Kong pair.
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
import com.lanlevio.buyup.parsxml.ExpressComHkXmlParser;

import java.util.List;

public class MyRecyclerAdapterForDeliveryExpress extends BaseQuickAdapter<ExpressComHkXmlParser.DeliveryExpressEntity, MyRecyclerAdapterForDeliveryExpress.ViewHolder> {

    /**
     * Null selects the China rates. A non-null value selects rates by its shortcode in convert.
     */
    private Warehouse warehouse;
    private Context context = null;

    public MyRecyclerAdapterForDeliveryExpress(@Nullable List<ExpressComHkXmlParser.DeliveryExpressEntity> data, Warehouse warehouse, Context context) {
        super(R.layout.item_price_introduce, data);
        this.warehouse = warehouse;
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder helper, ExpressComHkXmlParser.DeliveryExpressEntity item) {

        ImageView imageView = (ImageView)helper.getView(R.id.item_price_introduce_image_view_logo);

        String ziQuDianMap = item.getZiQuDianMap();

        String url = "https://www.shop.example/"+ziQuDianMap;

        Glide.with(context).load(url).into(imageView);

        // 物流公司名字
        helper.setText(R.id.item_price_introduce_name, item.getName());

        String firstWeight = "";
        String addWeight = "";
        String extraCharge = "";

        // The fields start as empty strings, so an unmatched shortcode shows blank first and
        // additional weights while the surcharge is still filled.
        if (warehouse != null) {
            // 海外仓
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
                case "uk001":
                    // The uk001 case reads the getters with "El" in their names.
                    firstWeight = item.getFirstWeightElToHk();
                    addWeight = item.getAddWeightElToHk();
                    break;
            }
            // Overseas rows all show the HK-to-HK surcharge, whichever shortcode matched.
            extraCharge = item.getSubChargeHkToHk();

        } else {
            // 中国仓
             firstWeight = item.getFirstWeight();
             // The China rows take the general first-weight, additional-weight and surcharge
             // values.
             addWeight = item.getAddWeight();
             extraCharge = item.getSubCharge();
        }

        // 首重
        helper.setText(R.id.item_price_introduce_text_view_first_weight_value, firstWeight);
        // 续重
        helper.setText(R.id.item_price_introduce_text_view_add_weight_value, addWeight);
        // 部份地区酌收附加费
        helper.setText(R.id.item_price_introduce_text_view_extra_charge_value, extraCharge);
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
