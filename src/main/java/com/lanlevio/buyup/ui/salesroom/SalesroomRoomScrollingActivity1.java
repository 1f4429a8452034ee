/*
 * Shows the details of one collection site in a collapsing-toolbar screen, loaded over the network
 * from a warehouse short code and a company code passed in the launching Intent. onCreate wires
 * the views and starts the load. The load fills the text views, stores the site coordinates in
 * fields, and only then starts GPS updates, so the distance label can be computed against those
 * coordinates. The floating button and the navigation label read the same coordinate fields, and
 * both do nothing until a non-empty latitude and longitude have arrived. onDestroy removes the
 * location listener registered by getLatLng.
 */
package com.lanlevio.buyup.ui.salesroom;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.Warehouse;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.CollaborateSiteDetailForOverseaResult;
import com.lanlevio.buyup.ui.home.map.SingleCollaborateSiteMapsActivity;
import com.lanlevio.buyup.utils.StatusBarCompat;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import rx.Observer;

public class SalesroomRoomScrollingActivity1 extends AppCompatActivity {

    private CollapsingToolbarLayout collapsingToolbarLayout;
    private Toolbar toolbar;
    private AlertDialog alertDialog;
    private String salesroom;
    /**
     * Read from the "warehouse" Intent extra; its short code is one of the two keys sent to the
     * site-detail request.
     */
    private Warehouse warehouse;

    /**
     * lat and lng are kept as strings from the response and parsed only when used; they feed the
     * distance label, the in-app map screen and the Google Maps navigation URI.
     */
    private String lat;
    private String lng;
    /**
     * These second coordinates go only to the in-app map screen and to the com.autonavi.minimap
     * route URI, never to the distance calculation.
     */
    private String latGD;
    private String lngGD;
    private String address;

    private TextView tvSalesroomName;
    private TextView tvCollect;
    private TextView tvRecommends;
    private TextView tvNavigation;
    private TextView tvCollectFirstWeight;
    private TextView tvCollectAddWeight;
    private TextView tvTimeLines;
    private TextView tvAddress;
    private TextView tvShopHours;
    private TextView tvPlacePeriod;
    private TextView tvOverdueFee;
    private TextView tvLimitedWeight;
    private TextView tvSingleLimitedWeight;
    private TextView tvLimitedLength;
    private TextView tvIsCollect;
    private TextView tvArrivedNotice;
    private TextView tvRemark;

    /**
     * Kept as a field so the item click listener in showListMapDialog can turn a clicked position
     * back into its label.
     */
    private String[] mapItems;

    private LocationManager locationManager;
    private LocationListener locationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the status bar to the screen's main color before the layout is inflated.
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.buyupapp_oversea_main_color));
        setContentView(R.layout.activity_scrolling1);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolbar.setTitle("");
        // The toolbar must be installed as the support action bar before getSupportActionBar is
        // called on the next line, or that call would have no bar to return.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the site detail arrives, or when it carries no coordinates, a tap is
                // ignored rather than opening a map with empty values.
                if (isVoidForLatLng()) return;

                Intent intent = new Intent(SalesroomRoomScrollingActivity1.this, SingleCollaborateSiteMapsActivity.class);
                // Reads the address from the label, which responseCollaborateSiteDetail filled
                // from the same response value that the address field holds.
                String address = tvAddress.getText().toString();
                intent.putExtra("salesroomName", salesroom);
                intent.putExtra("lat", lat);
                intent.putExtra("lng", lng);
                intent.putExtra("latGD", latGD);
                intent.putExtra("lngGD", lngGD);
                intent.putExtra("address", address);
                intent.putExtra("isFromOversea", true);
                startActivity(intent);
            }
        });

        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        collapsingToolbarLayout.setTitle("");
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);

        collapsingToolbarLayout.setExpandedTitleColor(Color.WHITE);
        // The later call replaces the white color from the line above, so the expanded title is
        // transparent and the site name shows only in the collapsed bar.
        collapsingToolbarLayout.setExpandedTitleColor(Color.TRANSPARENT);
        final AppBarLayout appBarLayout = findViewById(R.id.app_bar);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is zero when fully expanded and grows more negative as the bar
                // collapses; with a scroll range of 300, an offset of -300 gives 300 >= 300 and
                // the name and solid background appear, while -299 keeps the empty title.
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    // 完全收缩时在toolbar上显示标题
                    toolbar.setTitleTextColor(getResources().getColor(R.color.white));
                    collapsingToolbarLayout.setTitle(salesroom);
                    toolbar.setBackground(getResources().getDrawable(R.color.buyupapp_oversea_main_color));
                }else{
                    collapsingToolbarLayout.setTitle("");
                    toolbar.setBackground(getResources().getDrawable(R.color.un_color));

                }
            }
        });

        // Views are looked up before the Intent is read, so the labels exist whatever the early
        // return below decides.
        initView();


        Intent intent = getIntent();
        salesroom = intent.getStringExtra("salesroom");
        warehouse = (Warehouse) intent.getSerializableExtra("warehouse");
        // With a missing or empty name no request is made, so the coordinates stay null and both
        // map actions stay inert.
        if (salesroom == null || salesroom.equals("")) return;
        // Only the text before the first space is kept; "North Hall" becomes "North". This is the
        // name shown in the collapsed toolbar and sent to the map screen.
        if (salesroom.contains(" ")) {
            int index = salesroom.indexOf(" ");
            salesroom = salesroom.substring(0, index);
        }

        Log.d("debug", "Salesroom中的接受的salesroom--->>>" +salesroom);

        getCollaborateSiteDetail();
    }

    private void initView() {
        tvSalesroomName = findViewById(R.id.salesroom_name);
        tvCollect = findViewById(R.id.salesroom_collect);
        tvRecommends = findViewById(R.id.salesroom_recommends);
        tvNavigation = findViewById(R.id.salesroom_navigation);
        tvCollectFirstWeight = findViewById(R.id.salesroom_collect_first_weight_value);
        tvCollectAddWeight = findViewById(R.id.salesroom_collect_add_weight_value);
        tvTimeLines = findViewById(R.id.salesroom_timeliness_value);
        tvAddress = findViewById(R.id.salesroom_address_value);
        tvShopHours = findViewById(R.id.salesroom_shop_hours_value);
        tvPlacePeriod = findViewById(R.id.salesroom_place_period_value);
        tvOverdueFee = findViewById(R.id.salesroom_overdue_fee_value);
        tvLimitedWeight = findViewById(R.id.salesroom_limited_weight_value);
        tvSingleLimitedWeight = findViewById(R.id.salesroom_single_limited_weight_value);
        tvLimitedLength = findViewById(R.id.salesroom_limited_length_value);
        tvIsCollect = findViewById(R.id.salesroom_is_collect_value);
        tvArrivedNotice = findViewById(R.id.salesroom_arrived_notice_value);
        tvRemark = findViewById(R.id.salesroom_remark_value);
        tvNavigation.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                showListMapDialog();
            }
        });
    }


    // 点击返回箭头关闭页面
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            finish();
            return false;
        }else{
            return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Shows a blocking spinner dialog, then subscribes to the site-detail request; the dialog is
     * dismissed in onError or when responseCollaborateSiteDetail runs from onNext.
     */
    private void getCollaborateSiteDetail() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View progressBar = new ProgressBar(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 26, 0, 26);
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.addView(progressBar);
        frameLayout.setLayoutParams(params);
        frameLayout.setPadding(0, 46, 0, 46);
        builder.setView(frameLayout);
        alertDialog = builder.create();
        // Not cancelable, so the user cannot close the spinner by tapping outside or pressing back
        // while the request runs.
        alertDialog.setCancelable(false);
        alertDialog.show();


        String fixCompcode = getIntent().getStringExtra("fix_compcode");
        String shortcode = warehouse.getShortcode();
        NetDataLoader netDataLoader = new NetDataLoader(this);
        netDataLoader.getCollaborateSiteDetailForOversea(fixCompcode, shortcode)
                .subscribe(new Observer<CollaborateSiteDetailForOverseaResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A host that cannot be resolved gets a fixed message instead of the raw
                        // exception text.
                        if (e instanceof UnknownHostException) {
                            Toast.makeText(SalesroomRoomScrollingActivity1.this, "無網絡連接", Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(SalesroomRoomScrollingActivity1.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        if (alertDialog!=null && alertDialog.isShowing()) alertDialog.dismiss();
                    }

                    @Override
                    public void onNext(CollaborateSiteDetailForOverseaResult collaborateSiteDetailForOverseaResult) {
                        responseCollaborateSiteDetail(collaborateSiteDetailForOverseaResult);
                    }
                });
    }

    /**
     * Uses only the first entry of the returned info list, copies its fields into the labels and
     * the coordinate fields, then starts location tracking.
     */
    private void responseCollaborateSiteDetail(CollaborateSiteDetailForOverseaResult collaborateSiteDetailForOverseaResult) {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        // A null result or an empty list still dismisses the spinner above, but leaves the labels
        // as inflated and the coordinates null.
        if (collaborateSiteDetailForOverseaResult == null || collaborateSiteDetailForOverseaResult.getInfo() == null || collaborateSiteDetailForOverseaResult.getInfo().size() <=0)return;
        CollaborateSiteDetailForOverseaResult.CollaborateSiteDetailForOversea collaborateSiteDetailForOversea = collaborateSiteDetailForOverseaResult.getInfo().get(0);
        // The fee and its currency are joined with no separator, so a value of 12 with currency
        // HKD reads "12HKD".
        String collectFirstWeight = collaborateSiteDetailForOversea.getFirstweight() + collaborateSiteDetailForOversea.getCollect_currency();
        String collectAddWeight = collaborateSiteDetailForOversea.getAdditionalweight() + collaborateSiteDetailForOversea.getCollect_currency();
        tvSalesroomName.setText(collaborateSiteDetailForOversea.getExpresscom());
        // This only ever makes the collect label visible; when the flag is not "1" it keeps
        // whatever visibility the layout gave it.
        if ("1".equals(collaborateSiteDetailForOversea.getAllowcollect_hktohk())) tvCollect.setVisibility(View.VISIBLE);
        tvCollectFirstWeight.setText(collectFirstWeight);
        tvCollectAddWeight.setText(collectAddWeight);
        tvAddress.setText(collaborateSiteDetailForOversea.getAddress());
        tvShopHours.setText(collaborateSiteDetailForOversea.getDutytime());
        tvPlacePeriod.setText(collaborateSiteDetailForOversea.getFreeday());
        tvOverdueFee.setText(collaborateSiteDetailForOversea.getCharge_afterfree());
        String limitWeight = "";
        // A null or empty limit leaves the label blank rather than showing the unit on its own;
        // the single-weight and length limits below follow the same rule.
        if (collaborateSiteDetailForOversea.getLimitweight_lb() != null && !collaborateSiteDetailForOversea.getLimitweight_lb().equals("")) {
            limitWeight =  collaborateSiteDetailForOversea.getLimitweight_lb() + collaborateSiteDetailForOversea.getWeight_unit();
        }
        tvLimitedWeight.setText(limitWeight);
        String limitSingleWeight = "";
        if (collaborateSiteDetailForOversea.getLimitweight_single_lb() != null && !collaborateSiteDetailForOversea.getLimitweight_single_lb().equals("")) {
            limitSingleWeight =  collaborateSiteDetailForOversea.getLimitweight_single_lb() + collaborateSiteDetailForOversea.getWeight_unit();
        }
        tvSingleLimitedWeight.setText(limitSingleWeight);
        String limitLength = "";
        if (collaborateSiteDetailForOversea.getLimitlength() != null && !collaborateSiteDetailForOversea.getLimitlength().equals("")) {
            limitLength =  collaborateSiteDetailForOversea.getLimitlength() + collaborateSiteDetailForOversea.getLength_unit();
        }
        tvLimitedLength.setText(limitLength);
        // Only the exact string "1" counts as supported; null, "0" or any other value shows the
        // unsupported text.
        if (collaborateSiteDetailForOversea.getAllowcollect_hktohk() != null && collaborateSiteDetailForOversea.getAllowcollect_hktohk().equals("1")) {
            tvIsCollect.setText("支持");
        }else{
            tvIsCollect.setText("不支持");
        }
        tvArrivedNotice.setText(collaborateSiteDetailForOversea.getSmsnote());
        tvRemark.setText(collaborateSiteDetailForOversea.getZqdremark());

        lat = collaborateSiteDetailForOversea.getLat();
        lng = collaborateSiteDetailForOversea.getLng();
        latGD = collaborateSiteDetailForOversea.getLat_gd();
        lngGD = collaborateSiteDetailForOversea.getLng_gd();
        address = collaborateSiteDetailForOversea.getAddress();

        // Called last so the coordinate fields are already set when the first location fix
        // arrives.
        getLatLng();
    }

    /**
     * 使用球面余弦公式计算经纬度两点间距离
     * @param start 开始经纬度
     * @param end 结束经纬度
     * @return m
     */
    public double getGoogleDistance(LatLng start, LatLng end) {
        // Degrees are converted to radians because Math.sin, Math.cos and Math.acos work in
        // radians.
        double lat1 = (Math.PI / 180) * start.latitude;
        double lat2 = (Math.PI / 180) * end.latitude;

        double lon1 = (Math.PI / 180) * start.longitude;
        double lon2 = (Math.PI / 180) * end.longitude;

        //地球半径 km
        double R = 6371;

        //两点间距离，单位米
        double d =  Math.acos(Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(lon2 - lon1)) * R * 1000;

        // Two equator points one degree of longitude apart give acos(cos 0.0174533) = 0.0174533
        // rad, and 0.0174533 × 6371 × 1000 is about 111195 metres.
        return d;
    }

    /**
     * Starts GPS updates only when fine location permission is already granted; it never asks for
     * the permission, so without it the distance label keeps its layout text.
     */
    private void getLatLng() {
        int select = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (select == PackageManager.PERMISSION_GRANTED) {
            Log.d("debug", "已取得精确定位权限，开始GPS定位");
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    Log.d("debug", "onLocationChanged方法执行");
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    LatLng current = new LatLng(latitude, longitude);
                    // Coordinates arrive as strings from the site detail; this listener is
                    // registered only after responseCollaborateSiteDetail has stored lat and lng,
                    // but either may be empty, and then the fix is ignored.
                    if (isVoidForLatLng()) return;
                    // Double.valueOf throws NumberFormatException if the stored text is not a
                    // number; the check above only rules out null and empty strings.
                    LatLng salesroom = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
                    double distance = getGoogleDistance(current, salesroom);
                    Log.d("debug", "两点之间的距离--->>>" +distance);
                    // Metres become kilometres rounded half-up to two places; 1234.5 m gives
                    // 1.2345 and shows "1.23KM", and toPlainString keeps trailing zeros, so 2000 m
                    // shows "2.00KM".
                    String salesroomDistance = new BigDecimal(distance / 1000).setScale(2, RoundingMode.HALF_UP).toPlainString() + "KM";
                    tvNavigation.setText(salesroomDistance);
                }

                @Override
                public void onStatusChanged(String s, int i, Bundle bundle) {
                    Log.d("debug", "onStatusChanged方法执行");
                }

                @Override
                public void onProviderEnabled(String s) {
                    Log.d("debug", "onProviderEnabled方法执行");
                }

                @Override
                public void onProviderDisabled(String s) {
                    Log.d("debug", "onProviderDisabled方法执行");
                }
            };
            // Asks the GPS provider for updates at most every 1 ms and only after a move of at
            // least 10 metres, so the label updates as the user moves.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1, 10.0f, locationListener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Both fields stay null when getLatLng did not register a listener, for example without
        // permission, so the guard skips removal in that case.
        if (locationManager != null && locationListener != null) locationManager.removeUpdates(locationListener);
    }

    /**
     * Collects the name of every installed package and checks whether the given name is among
     * them; a null list from the package manager counts as not installed.
     */
    private boolean isAvailable(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager
                .getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                pName.add(pinfo.get(i).packageName);
            }
        }
        return pName.contains(packageName);
    }

    /**
     * True when either coordinate is null or empty; the floating button, the navigation label and
     * the location listener all use it to skip work.
     */
    private boolean isVoidForLatLng() {
        if (lat == null || lat.equals("") || lng == null || lng.equals("")) return true;

        return false;
    }

    /**
     * Lists only the supported map apps found on the device; when neither is installed the dialog
     * opens with no items and only the cancel button.
     */
    private void showListMapDialog() {
        if (isVoidForLatLng()) return;

        List<String> mapList = new ArrayList<>();
        if (isAvailable(this, "com.google.android.apps.maps")) {
            mapList.add("Google地圖");
        }
        if (isAvailable(this, "com.autonavi.minimap")) {
            mapList.add("高德地圖");
        }

        // Copied into an array because setItems takes a String array and the click listener
        // indexes the same array by position.
        mapItems = new String[mapList.size()];
        for (int i = 0; i < mapList.size(); i++) {
            mapItems[i] = mapList.get(i);
        }

        new CircleDialog.Builder(this)
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.animStyle = R.style.dialogWindowAnim;
                    }
                })
                .setItems(mapItems, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Any item that is not the Google label opens the com.autonavi.minimap
                        // route, which holds as long as the list can only contain these two
                        // labels.
                        if (mapItems[position].equals("Google地圖")) {
                            intentToGoogleMap();
                        }else{
                            intentToAMap();
                        }
                    }
                })
                .setNegative("取消", null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textColor = getResources().getColor(R.color.iphone_color_text_quxiao);
                    }
                })
                .show();
    }

    private void intentToGoogleMap() {
        // The URI asks Google Maps to start turn-by-turn navigation to the latitude and longitude
        // from the response.
        String coord = "google.navigation:q=" + lat + ","+ lng;
        // 创建Uri
        Uri gmmIntentUri = Uri.parse(coord);
        // 创建Intent
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // 使Google地图成为Intent的活动包
        mapIntent.setPackage("com.google.android.apps.maps");
        // 启动Google地图导航到给定坐标
        startActivity(mapIntent);
    }

    /**
     * Uses the second coordinate pair and the stored address, not lat and lng, as the route
     * destination in the com.autonavi.minimap URI.
     */
    private void intentToAMap() {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.setPackage("com.autonavi.minimap");
        int dev=0;
        int style=0;
        try {
            // The query values are joined into the URI as they are, without encoding; dev and t
            // carry the two zero values set above.
            startActivity(Intent.getIntent("androidamap://route?" +
                    "sourceApplication=" + "amap"
                    + "&dlat=" + latGD
                    + "&dlon=" + lngGD
                    + "&dname=" + address
                    + "&dev=" + dev+"&t="+style));
        } catch (URISyntaxException e) {
            // A URI that fails to parse is only printed to the log, so the tap does nothing
            // visible.
            e.printStackTrace();
        }
    }
}
