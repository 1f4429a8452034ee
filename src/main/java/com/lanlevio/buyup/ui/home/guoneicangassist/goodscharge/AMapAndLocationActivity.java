/*
 * Shows the partner stores on a Google map and lets the user pick one. onCreate colours the bars
 * by the isFromOversea extra, loads every store from the local store table into siteList and asks
 * the map fragment for the map. onMapReady then puts one marker on each store that has coordinates
 * and handles marker taps. A marker tap looks the store up by title, keeps it in selectedSite and
 * fills tvSiteInfo, and onClick uses selectedSite to open the store page. siteList is assigned
 * before getMapAsync, so it is filled when the map callback reads it.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodscharge;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.InvitingSiteForCollaborateSalesroomBean;
import com.lanlevio.buyup.ui.home.map.MySupportMapFragment;
import com.lanlevio.buyup.ui.salesroom.SalesroomRoomScrollingActivity;
import com.lanlevio.buyup.utils.StatusBarCompat;

import java.util.List;

/**
 * 合作門市的地圖查看：自取點查找方式頁面把 ziqudian.xml 存入 inviting_site_cs 表之後打開，
 * 每個門市按高德坐標(lat_gd/lng_gd)一個標記；點標記在下方顯示門市資料，
 * 中國倉再點資料進入門市詳情。extra "isFromOversea" 為 true 時用海外倉的顏色。
 */
public class AMapAndLocationActivity extends AppCompatActivity implements OnMapReadyCallback, View.OnClickListener {

    /**
     * Read once in onCreate; besides choosing colours it also stops onClick from opening the store
     * page.
     */
    private boolean isFromOversea;
    private TextView tvSiteInfo;
    /**
     * Every store from the local table, including ones stored without coordinates; marker taps
     * search this whole list.
     */
    private List<InvitingSiteForCollaborateSalesroomBean> siteList;
    /**
     * Stays null until a marker is tapped, and onClick ignores taps on the info text while it is
     * null.
     */
    private InvitingSiteForCollaborateSalesroomBean selectedSite;   //点中的门市

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amap_and_location);

        LinearLayout back = findViewById(R.id.activity_amap_and_location_ll_back);
        LinearLayout toolbar = findViewById(R.id.activity_amap_and_location_ll_toolbar);
        tvSiteInfo = findViewById(R.id.activity_amap_and_location_tv_site_info);
        back.setOnClickListener(this);
        tvSiteInfo.setOnClickListener(this);

        //海外仓与中国仓颜色不同
        isFromOversea = getIntent().getBooleanExtra("isFromOversea", false);
        // The oversea branch colours both the status bar and the toolbar; the other branch only
        // sets the status bar and leaves the toolbar with its layout colour.
        if (isFromOversea) {
            StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.buyupapp_oversea_main_color));
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.buyupapp_oversea_main_color));
        } else {
            StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.buyupapp_bu_color_main_tint));
        }

        //本地数据库中的全部合作门市
        siteList = SelectPOIUtils.getInstance().selectAll();

        // The cast expects the fragment with id map in the layout to be a MySupportMapFragment;
        // the ready map is handed to onMapReady.
        MySupportMapFragment mapFragment = (MySupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // 有定位权限时显示自己的位置
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
        }
        // Holds the first marked store so the camera can start there; stores skipped for zero
        // coordinates never count as first.
        LatLng first = null;
        for (InvitingSiteForCollaborateSalesroomBean site : siteList) {
            // 没有坐标的门市按0.0存入，不标记
            if (site.getLat_gd() == 0 && site.getLng_gd() == 0) {
                continue;
            }
            LatLng latLng = new LatLng(site.getLat_gd(), site.getLng_gd());
            googleMap.addMarker(new MarkerOptions().position(latLng).title(site.getName()));
            if (first == null) {
                first = latLng;
            }
        }
        // With no marked store the camera is left where the map starts; otherwise it jumps to the
        // first marked store at fixed zoom 11.
        if (first != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(first, 11));
        }
        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Matching is by name against the marker title, so if two stores share a name the
                // first one in siteList is shown.
                for (InvitingSiteForCollaborateSalesroomBean site : siteList) {
                    if (site.getName().equals(marker.getTitle())) {
                        selectedSite = site;
                        // Puts name and address on separate lines, then opening hours and phone on
                        // a third; the view stays hidden until the first matching tap.
                        tvSiteInfo.setText(site.getName() + "\n" + site.getAddress() + "\n" + site.getDutyTime() + "  " + site.getTel());
                        tvSiteInfo.setVisibility(View.VISIBLE);
                        break;
                    }
                }
                // 返回false，镜头仍移到标记处
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_amap_and_location_ll_back) {
            finish();
        } else if (v.getId() == R.id.activity_amap_and_location_tv_site_info && selectedSite != null && !isFromOversea) {
            Intent intent = new Intent(this, SalesroomRoomScrollingActivity.class);
            intent.putExtra("salesroom", selectedSite.getName());
            intent.putExtra("fix_compcode", String.valueOf(selectedSite.getId()));
            startActivity(intent);
        }
    }
}
