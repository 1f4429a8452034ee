/*
 * Binds each image URL in the list to a row of the item layout. Glide loads it into
 * item_image_view with a loading placeholder and fit-centre scaling, and the image is registered
 * as a child click target of the adapter.
 */
package com.lanlevio.buyup.ui.guide;

import android.app.Activity;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevio.buyup.R;

import java.util.List;

public class GuideRecyclerViewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    //上下文
    private Activity activity;

    public GuideRecyclerViewAdapter(@Nullable List<String> images, Activity activity) {
        super(R.layout.item, images);

        this.activity = activity;


    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView imageView = helper.getView(R.id.item_image_view);
        // Registering the view lets taps on the image reach the adapter's item-child click
        // callback.
        helper.addOnClickListener(R.id.item_image_view);
        Glide.with(activity)
                .load(item)
                .placeholder(R.drawable.icon_loading_placeholder)
                .fitCenter()
                .into(imageView);


    }
}
