/*
 * Shows a single collaborating site as a marker on a Google map. onCreate sets the layout and
 * picks the bar colours from the "isFromOversea" extra, wires the back button, then asks the map
 * fragment for its map asynchronously. Once the map is ready, onMapReady reads the site name and
 * coordinates from the same launching Intent, adds a marker there and centres the camera on it.
 * The caller must supply "lat" and "lng" as decimal strings, because they are parsed only when the
 * map arrives.
 */
package com.lanlevio.buyup.ui.home.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.utils.StatusBarCompat;

public class SingleCollaborateSiteMapsActivity extends AppCompatActivity implements OnMapReadyCallback, View.OnClickListener{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must hold a fragment with id map of type MySupportMapFragment, or the cast
        // below fails before getMapAsync is reached.
        setContentView(R.layout.activity_maps);

        //===== 状态栏 =====//

        LinearLayout back = findViewById(R.id.activity_google_map_main_ll_back);
        LinearLayout toolbar = findViewById(R.id.activity_google_map_main_ll_toolbar);

        // The activity itself is the listener, so the only way back is onClick, which finishes the
        // activity.
        back.setOnClickListener(this);

        //判断是否是从海外订单来 类型不同 颜色不同
        Intent intent = getIntent();
        // A missing extra defaults to false, so any caller that does not set it gets the domestic
        // colour scheme.
        boolean isFromOversea = intent.getBooleanExtra("isFromOversea", false);

        if (isFromOversea) {
            // The overseas branch recolours the status bar, the toolbar and the back button's
            // background drawable so they all match.
            StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this,R.color.buyupapp_oversea_main_color));
            toolbar.setBackgroundColor(getResources().getColor(R.color.buyupapp_oversea_main_color));
            back.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_main_color1));
        } else {
            // The domestic branch changes only the status bar, so the toolbar and back button keep
            // whatever the layout gives them.
            StatusBarCompat.setStatusBarColor(this,ContextCompat.getColor(this, R.color.buyupapp_bu_color_main_tint));
        }


        //==== map ======//

        // 1.获取地图fragment
        MySupportMapFragment mapFragment = (MySupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);

        // 2.获取GoogleMap对象（视图初始化）
        mapFragment.getMapAsync(this);
    }

    // 3.在获得google map 之后可以做的操作
    @Override
    public void onMapReady(GoogleMap googleMap) {

        // 获取传递过来的数据 位置
        Intent intent = getIntent();
        String salesroomName = intent.getStringExtra("salesroomName");
        String lat = intent.getStringExtra("lat");
        String lng = intent.getStringExtra("lng");

        // Double.parseDouble throws on a null or non-numeric string. For example, "22.3" and
        // "114.1" give a marker at 22.3, 114.1, which the camera then centres at zoom level 16.
        LatLng HAMBURG = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));

        // 设置mark
        googleMap.addMarker(new MarkerOptions().position(HAMBURG).title(salesroomName)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_points_mall)));

        // 改变地图中心位置
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(HAMBURG,16));
    }

    @Override
    public void onClick(View v) {
        // Only the back container is registered, so this id test is the one case that does
        // anything.
        if (v.getId() == R.id.activity_google_map_main_ll_back) {
            finish();
        }
    }
}
