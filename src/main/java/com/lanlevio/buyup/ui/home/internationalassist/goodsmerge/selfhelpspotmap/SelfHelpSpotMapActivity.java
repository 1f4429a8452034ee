/*
 * Shows a Google map of self-pickup spots that fit the merged parcel. The weight, overlength and
 * overweight values and the spot type come from the launching intent. Once the map is ready, the
 * activity checks location permission through the PermissionsDispatcher helper, then requests the
 * spots and adds a marker titled with each spot's exptype. Tapping a marker finds the spot with
 * the same exptype and offers it in a dialog. Choosing it returns the spot's fields as extras with
 * RESULT_OK. Colour, default spot type and the permission steps are protected methods that a
 * subclass can override.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.selfhelpspotmap;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.mylhyl.circledialog.CircleDialog;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.data.OrderClassify;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.utils.FormatUtil;
import com.lanlevio.buyup.utils.StatusBarCompat;

import java.net.UnknownHostException;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;
import rx.Observer;

/**
 * 自助点地图：按合并包裹的重量、长度(extra leijitgw、chaochang、chaozhong_single)在地图上标出可自取的顺丰站点
 * (extra psorzq，默认 outsea_sfzq)，点击标记查看站点并选择，选中后返回 RESULT_OK(exptype 等)；
 * 定位权限由 SelfHelpSpotMapActivityPermissionsDispatcher 检查
 */
@RuntimePermissions
public class SelfHelpSpotMapActivity extends AppCompatActivity implements OnMapReadyCallback, View.OnClickListener,
        GoogleMap.OnMarkerClickListener {
    /**
     * This is null until onMapReady. Everything that draws on the map runs from there or checks
     * for null.
     */
    protected GoogleMap mMap;
    /**
     * This holds the last fetched spots. onMarkerClick searches it to turn a marker title back
     * into a spot.
     */
    private List<SelfHelpSpotListByRequirementOverseaResult.AvailableSelfHelpSpot> availableSelfHelpSpotList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);

        LinearLayout llBack = findViewById(R.id.activity_google_map_main_ll_back);
        LinearLayout llToolBar = findViewById(R.id.activity_google_map_main_ll_toolbar);
        // The container view is hidden here, so only the map and the toolbar show.
        findViewById(R.id.container).setVisibility(View.GONE);
        llBack.setOnClickListener(this);
        // The status bar and the toolbar both take getMainColor, so an override recolours both
        // together.
        int color = ContextCompat.getColor(this, getMainColor());
        StatusBarCompat.setStatusBarColor(this, color);
        llToolBar.setBackgroundColor(color);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady is called asynchronously once the map is available. The map is not usable
        // before that.
        mapFragment.getMapAsync(this);
    }

    /** 标题栏颜色 */
    protected int getMainColor() {
        return R.color.buyupapp_bu_color_main_tint;
    }

    /** 没有 extra psorzq 时的站点类型 */
    protected String getDefaultPsorzq() {
        return OrderClassify.OUT_SEA_SFZQ;
    }

    /** 检查定位权限，有权限时 useAMapLocation */
    protected void checkLocationPermission() {
        // When permission is granted, the dispatcher calls useAMapLocation. Otherwise it calls
        // onPermissionDenied, or onNeverAskAgain if the user has blocked the prompt.
        SelfHelpSpotMapActivityPermissionsDispatcher.useAMapLocationWithPermissionCheck(this);
    }

    protected void onLocationPermissionsResult(int requestCode, int[] grantResults) {
        SelfHelpSpotMapActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is forwarded so the dispatcher can run the matching annotated callback after
        // the system prompt closes.
        onLocationPermissionsResult(requestCode, grantResults);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setOnMarkerClickListener(this);
        //默认显示香港
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(22.3240935296201, 114.16820378756829), 11));
        // Both steps run only after the map exists, because they use mMap to show the location and
        // to add markers.
        checkLocationPermission();
        getSelfHelpSpotList();
    }

    //显示我的位置
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void useAMapLocation() {
        if (mMap != null) {
            // Enabling the my-location layer needs a location permission, which is why it is
            // reached only through the dispatcher.
            mMap.setMyLocationEnabled(true);
        }
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onPermissionDenied() {
        Toast.makeText(this, "沒有定位權限，無法顯示您的位置", Toast.LENGTH_SHORT).show();
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onNeverAskAgain() {
        new CircleDialog.Builder(this)
                .setText("定位權限已被禁止，請到手機的設定中開啟")
                .setPositive("確定", null)
                .show();
    }

    /**
     * 获取符合条件的自助点并标在地图上，标记的标题为站点名称(exptype)
     */
    private void getSelfHelpSpotList() {
        Intent intent = getIntent();
        // A missing psorzq extra falls back to getDefaultPsorzq, which is outside-sea SF pickup in
        // this class.
        String psorzq = intent.getStringExtra("psorzq");
        // leijitgw, chaochang and chaozhong_single are passed on as strings and may be null if the
        // caller did not set them.
        new NetDataLoader(this).getSelfHelpSpotListByRequirementForOversea(intent.getStringExtra("leijitgw"),
                intent.getStringExtra("chaochang"), intent.getStringExtra("chaozhong_single"), psorzq == null ? getDefaultPsorzq() : psorzq)
                .subscribe(new Observer<SelfHelpSpotListByRequirementOverseaResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof UnknownHostException) {
                            Toast.makeText(SelfHelpSpotMapActivity.this, "無網絡連接", Toast.LENGTH_SHORT).show();
                        } else if (e.getMessage() != null) {
                            Toast.makeText(SelfHelpSpotMapActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(SelfHelpSpotListByRequirementOverseaResult result) {
                        availableSelfHelpSpotList = result.getInfo();
                        // When the list is null or empty, a toast explains why and no markers are
                        // added.
                        if (availableSelfHelpSpotList == null || availableSelfHelpSpotList.size() == 0) {
                            Toast.makeText(SelfHelpSpotMapActivity.this, "沒有符合條件的自助點", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        for (SelfHelpSpotListByRequirementOverseaResult.AvailableSelfHelpSpot spot : availableSelfHelpSpotList) {
                            // A spot with non-numeric coordinates gets no marker but stays in the
                            // list.
                            if (FormatUtil.isNumber(spot.getLat_gd()) && FormatUtil.isNumber(spot.getLng_gd())) {
                                LatLng latLng = new LatLng(Double.parseDouble(spot.getLat_gd()), Double.parseDouble(spot.getLng_gd()));
                                // The marker title, which is the exptype, is the only link back to
                                // the spot. onMarkerClick matches on it.
                                mMap.addMarker(new MarkerOptions().position(latLng).title(spot.getExptype())
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_points_mall)));
                            }
                        }
                    }
                });
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (availableSelfHelpSpotList != null) {
            for (final SelfHelpSpotListByRequirementOverseaResult.AvailableSelfHelpSpot spot : availableSelfHelpSpotList) {
                // The first spot whose exptype equals the title wins. Two spots sharing one
                // exptype would always open the first.
                if (spot.getExptype().equals(marker.getTitle())) {
                    new CircleDialog.Builder(this)
                            .setText(spot.getExptype() + "\n地址：" + spot.getRemark() + "\n電話：" + spot.getTel()
                                    + "\n營業時間：" + spot.getDutyTime())
                            .setPositive("選擇", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    selectSelfHelpSpot(spot);
                                }
                            })
                            .setNegative("取消", null)
                            .show();
                    break;
                }
            }
        }
        // Returning false keeps the map's default marker behaviour, which centres the marker and
        // shows its info window, in addition to the dialog.
        return false;
    }

    //选中站点，返回站点资料
    private void selectSelfHelpSpot(SelfHelpSpotListByRequirementOverseaResult.AvailableSelfHelpSpot spot) {
        Intent intent = new Intent();
        intent.putExtra("exptype", spot.getExptype());
        intent.putExtra("fixcompcode", spot.getFixcompcode());
        intent.putExtra("area1", spot.getArea1());
        intent.putExtra("area2", spot.getArea2());
        intent.putExtra("remark", spot.getRemark());
        intent.putExtra("chaochangFee", spot.getChaochangFee());
        intent.putExtra("chaozhongFee", spot.getChaozhongFee());
        intent.putExtra("surcharge_collect", spot.getSurcharge_collect());
        intent.putExtra("surcharge_collect_currency", spot.getSurcharge_collect_currency());
        // The returned allowcollect and allowprepaid values are the spot's hktohk variants.
        intent.putExtra("allowcollect", spot.getAllowcollect_hktohk());
        intent.putExtra("allowprepaid", spot.getAllowprepaid_hktohk());
        intent.putExtra("jifeitgw", spot.getJifeitgw());
        // This returns RESULT_OK with the spot's fields to the activity that started this screen
        // for a result, then closes.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_google_map_main_ll_back) {
            finish();
        }
    }
}
