/*
 * Shows one parcel photo full screen with its express number above it and closes on any tap on the
 * root view. Glide loads the image from the "imagePath" extra and shows a placeholder until it
 * arrives.
 */
package com.lanlevio.buyup.ui.welcome;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.lanlevio.buyup.R;

/**
 * 全屏查看包裹照片：extra expressNumber（快递单号）、imagePath（照片地址），点一下关闭
 */
public class FullscreenActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏显示
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_fullscreen);
        // Guarded because the theme may not provide an action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        ImageView imageView = findViewById(R.id.activity_fullscreen_image_view);
        TextView textView = findViewById(R.id.activity_fullscreen_tv_express_number);
        // A missing "expressNumber" extra leaves the text empty.
        textView.setText(getIntent().getStringExtra("expressNumber"));
        Glide.with(this)
                .load(getIntent().getStringExtra("imagePath"))
                .placeholder(R.drawable.icon_loading_placeholder)
                .into(imageView);
        findViewById(R.id.activity_fullscreen_root).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
