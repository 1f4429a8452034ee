/*
 * Shows one collaborating site's details, measures the user's GPS distance to it and offers
 * navigation to it in an external map app. onCreate wires the toolbar and floating button, looks
 * up the views, then trims the "salesroom" extra; only a non-empty extra starts the detail
 * request. The request shows a blocking spinner dialog and is keyed by the "fix_compcode" extra.
 * responseCollaborateSiteDetail then fills the text views and stores the coordinates before
 * getLatLng starts location updates. The map button, the navigation chooser and each location fix
 * all depend on those stored coordinates, checked through isVoidForLatLng.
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
import com.lanlevio.buyup.domain.CollaborateSiteDetailResult;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.ui.home.map.SingleCollaborateSiteMapsActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import rx.Observer;

public class SalesroomRoomScrollingActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private AlertDialog alertDialog;
    /**
     * Rebuilt each time the chooser opens; the item click listener reads it by position, so the
     * label stored there decides which app is launched.
     */
    private String[] mapItems;

    /**
     * Stay null until responseCollaborateSiteDetail copies them from the first info entry. latGD,
     * lngGD and address feed only the com.autonavi.minimap route and the in-app map screen; lat
     * and lng feed the distance and the Google navigation URI.
     */
    private String lat, lng, latGD, lngGD, address;

    /**
     * Both are set only when fine location permission is already granted and the detail has
     * loaded; onDestroy unregisters only when both are non-null.
     */
    private LocationManager locationManager;
    private LocationListener locationListener;

    /**
     * Holds the "salesroom" extra cut at its first space; it is used as the collapsed title and
     * passed to the map screen.
     */
    private String salesroom;

    private TextView tvNavigation;
    private TextView tvPrepaidFirstWeight;
    private TextView tvPrepaidAddWeight;
    private TextView tvCollectFirstWeight;
    private TextView tvCollectAddWeight;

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
    private TextView tvSalesroomName;
    private TextView tvCollect;
    private TextView tvRecommends;
    private TextView tvTimeLines;///时效

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrolling);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        FloatingActionButton fab =  findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until coordinates are stored, tapping does nothing, so the map screen never
                // receives null or empty lat and lng.
                if(isVoidForLatLng())return;
                Intent intent = new Intent(SalesroomRoomScrollingActivity.this, SingleCollaborateSiteMapsActivity.class);
                // Sends the text on screen rather than the address field; both come from the same
                // getAddress value once the detail has loaded.
                String addressShow = tvAddress.getText().toString();
                intent.putExtra("salesroomName", salesroom);
                intent.putExtra("lat", lat);
                intent.putExtra("lng", lng);
                intent.putExtra("latGD", latGD);
                intent.putExtra("lngGD", lngGD);
                intent.putExtra("address", addressShow);
                intent.putExtra("isFromOversea", false);
                startActivity(intent);
            }
        });

        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        collapsingToolbarLayout.setTitle("");

        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        collapsingToolbarLayout.setExpandedTitleColor(Color.WHITE);
        collapsingToolbarLayout.setExpandedTitleColor(0);
        AppBarLayout mAppBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The title appears only when fully collapsed; for example, with a scroll range of
                // 300, an offset of -300 shows it and -299 clears it. salesroom is read at
                // callback time, so the value set later in onCreate is used.
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    toolbar.setTitleTextColor(getResources().getColor(R.color.white));
                    collapsingToolbarLayout.setTitle(salesroom);
                } else {
                    collapsingToolbarLayout.setTitle("");
                }
            }
        });

        // The views must be looked up before the request starts, because the response callback
        // writes straight into them.
        initView();

        salesroom = getIntent().getStringExtra("salesroom");

        // With a null or empty extra no request, dialog or location updates start, and the screen
        // keeps its layout defaults.
        if(salesroom != null && !salesroom.equals("")){
            if(salesroom.contains(" ")){
                // Keeps only the text before the first space; for example, "Central Store 2"
                // becomes "Central". A name with no space is kept whole.
                salesroom = salesroom.substring(0, salesroom.indexOf(" "));
            }
            getCollaborateSiteDetail();
        }
    }

    private void initView(){
        tvSalesroomName =  findViewById(R.id.salesroom_name);
        tvCollect =  findViewById(R.id.salesroom_collect);
        tvRecommends =  findViewById(R.id.salesroom_recommends);


        tvNavigation =findViewById(R.id.salesroom_navigation);
        tvPrepaidFirstWeight =  findViewById(R.id.salesroom_prepaid_first_weight_value);
        tvPrepaidAddWeight =  findViewById(R.id.salesroom_prepaid_add_weight_value);


        tvCollectFirstWeight =  findViewById(R.id.salesroom_collect_first_weight_value);
        tvCollectAddWeight =  findViewById(R.id.salesroom_collect_add_weight_value);

        tvTimeLines = findViewById(R.id.salesroom_timeliness_value);

        tvAddress =  findViewById(R.id.salesroom_address_value);
        tvShopHours =  findViewById(R.id.salesroom_shop_hours_value);
        tvPlacePeriod =  findViewById(R.id.salesroom_place_period_value);
        tvOverdueFee =  findViewById(R.id.salesroom_overdue_fee_value);
        tvLimitedWeight =  findViewById(R.id.salesroom_limited_weight_value);
        tvSingleLimitedWeight =  findViewById(R.id.salesroom_single_limited_weight_value);
        tvLimitedLength =  findViewById(R.id.salesroom_limited_length_value);
        tvIsCollect =  findViewById(R.id.salesroom_is_collect_value);
        tvArrivedNotice =  findViewById(R.id.salesroom_arrived_notice_value);

        tvRemark =  findViewById(R.id.salesroom_remark_value);


        tvNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showListMapDialog();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The up arrow closes the screen the same way as the toolbar navigation click.
            finish();
            return false;
        }

        return super.onOptionsItemSelected(item);
    }

    private void getCollaborateSiteDetail(){
        // Builds a dialog holding only a spinner and makes it non-cancelable, so input is blocked
        // until onError or responseCollaborateSiteDetail dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        ProgressBar mProgressbar = new ProgressBar(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 26, 0, 26);
        FrameLayout container = new FrameLayout(this);
        container.addView(mProgressbar);
        container.setLayoutParams(params);
        container.setPadding(0, 46, 0, 46);

        builder.setView(container);

        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();

        // The request is keyed by this extra, not by the trimmed salesroom name; salesroom only
        // decides whether the request is made at all.
        String fixCompcode = getIntent().getStringExtra("fix_compcode");

        new NetDataLoader(this).getCollaborateSiteDetail(fixCompcode)
                .subscribe(new Observer<CollaborateSiteDetailResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An UnknownHostException gets a fixed message meaning there is no network
                        // connection, and other errors show their own message. The dialog is
                        // dismissed in both cases, so a failure leaves an empty but usable screen.
                        if(e instanceof UnknownHostException){
                            Toast.makeText(SalesroomRoomScrollingActivity.this, "無網絡連接", Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(SalesroomRoomScrollingActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        if(alertDialog != null && alertDialog.isShowing()){
                            alertDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(CollaborateSiteDetailResult result) {
                        responseCollaborateSiteDetail(result);
                    }
                });
    }

    private void responseCollaborateSiteDetail(CollaborateSiteDetailResult result){
        // The dialog is dismissed first, so it closes even when the result or its info list is
        // null or empty; in that case nothing else changes.
        if(alertDialog != null && alertDialog.isShowing()){
            alertDialog.dismiss();
        }
        if(result != null){

            List<CollaborateSiteDetailResult.CollaborateSiteDetailInfo> info = result.getInfo();
            if(info != null && info.size() >0){
                // Only the first entry is shown; any further entries are ignored.
                CollaborateSiteDetailResult.CollaborateSiteDetailInfo collaborateSiteDetailInfo = info.get(0);
                tvSalesroomName.setText(collaborateSiteDetailInfo.getExpresscom());
                // The constant-first equals is null-safe; for any value but "1", tvCollect keeps
                // its layout visibility.
                if("1".equals(collaborateSiteDetailInfo.getAllowcollect())){
                    tvCollect.setVisibility(View.VISIBLE);
                }

                // Unlike the collect prices, prepaid values are joined without an empty check; for
                // example, "12" and "HKD" give "12HKD".
                String prepaidFirstWeight = collaborateSiteDetailInfo.getFirstweight() + collaborateSiteDetailInfo.getPrepaid_currency();
                String prepaidAddWeight = collaborateSiteDetailInfo.getAdditionalweight() + collaborateSiteDetailInfo.getPrepaid_currency();

                // The collect prices start empty and get their currency only when a value is
                // present, so a missing price shows as blank rather than as a lone currency.
                String collectFirstWeight = "";
                if(collaborateSiteDetailInfo.getFirstweight_collect() != null && !collaborateSiteDetailInfo.getFirstweight_collect().equals("")){
                    collectFirstWeight = collaborateSiteDetailInfo.getFirstweight_collect() + collaborateSiteDetailInfo.getCollect_currency();
                }
                String collectAddWeight = "";
                if(collaborateSiteDetailInfo.getAdditionalweight_collect() != null && !collaborateSiteDetailInfo.getAdditionalweight_collect().equals("")){
                    collectAddWeight = collaborateSiteDetailInfo.getAdditionalweight_collect() + collaborateSiteDetailInfo.getCollect_currency();
                }

                tvPrepaidFirstWeight.setText(prepaidFirstWeight);
                tvPrepaidAddWeight.setText(prepaidAddWeight);
                tvCollectFirstWeight.setText(collectFirstWeight);
                tvCollectAddWeight.setText(collectAddWeight);

                tvAddress.setText(collaborateSiteDetailInfo.getAddress());
                tvShopHours.setText(collaborateSiteDetailInfo.getDutytime());
                tvPlacePeriod.setText(collaborateSiteDetailInfo.getFreeday());

                tvOverdueFee.setText(collaborateSiteDetailInfo.getCharge_afterfree());

                // The same rule applies to both weight limits and the length limit, with their own
                // units; for example, "30" and "kg" give "30kg", while an empty limit gives "".
                String limitedWeight = "";
                if(collaborateSiteDetailInfo.getLimitweight() != null && !collaborateSiteDetailInfo.getLimitweight().equals("")){
                    limitedWeight = collaborateSiteDetailInfo.getLimitweight() + collaborateSiteDetailInfo.getWeight_unit();
                }
                tvLimitedWeight.setText(limitedWeight);

                String singleLimitedWeight = "";
                if(collaborateSiteDetailInfo.getLimitweight_single() != null && !collaborateSiteDetailInfo.getLimitweight_single().equals("")){
                    singleLimitedWeight = collaborateSiteDetailInfo.getLimitweight_single() + collaborateSiteDetailInfo.getWeight_unit();
                }
                tvSingleLimitedWeight.setText(singleLimitedWeight);

                String limitedLength = "";
                if(collaborateSiteDetailInfo.getLimitlength() != null && !collaborateSiteDetailInfo.getLimitlength().equals("")){
                    limitedLength = collaborateSiteDetailInfo.getLimitlength() + collaborateSiteDetailInfo.getLength_unit();
                }
                tvLimitedLength.setText(limitedLength);

                // The text means supported or not supported; any value other than "1", including
                // null, counts as not supported.
                if(collaborateSiteDetailInfo.getAllowcollect() != null && collaborateSiteDetailInfo.getAllowcollect().equals("1")){
                    tvIsCollect.setText("支持");
                }else{
                    tvIsCollect.setText("不支持");
                }
                tvArrivedNotice.setText(collaborateSiteDetailInfo.getSmsnote());
                tvRemark.setText(collaborateSiteDetailInfo.getZqdremark());

                // The coordinates stay as strings; lat and lng are parsed only when a location fix
                // arrives, and are pasted into the navigation URI as they are.
                lat = collaborateSiteDetailInfo.getLat();
                lng = collaborateSiteDetailInfo.getLng();
                latGD = collaborateSiteDetailInfo.getLat_gd();
                lngGD = collaborateSiteDetailInfo.getLng_gd();

                address = collaborateSiteDetailInfo.getAddress();

                // Location updates start only after the coordinates are stored, because every fix
                // is measured against them.
                getLatLng();
            }
        }
    }

    /**
     * Uses the spherical law of cosines: it converts degrees to radians, takes the central angle
     * with acos, scales by an Earth radius of 6371 km and returns meters. For example, (0,0) to
     * (0,1) gives acos(cos 1°) ≈ 0.017453 rad, times 6371 ≈ 111.19 km, so about 111195 m.
     */
    public double getGoogleDistance(LatLng point1, LatLng point2) {
        double lat1 = (Math.PI / 180) * point1.latitude;
        double lat2 = (Math.PI / 180) * point2.latitude;
        double lng1 = (Math.PI / 180) * point1.longitude;
        double lng2 = (Math.PI / 180) * point2.longitude;

        /* 地球半径 */
        double R = 6371;
        double d =  Math.acos(Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(lng2 - lng1)) * R;

        return d * 1000;
    }

    private void getLatLng(){
        //Get current location
        if (ContextCompat.checkSelfPermission(SalesroomRoomScrollingActivity.this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED){//有定義精確定位權利，開始GPS定位
            // Permission is only checked here, not requested; without it the method returns
            // without registering, and tvNavigation keeps its layout text.
            Log.d("debug","已取得精确定位权限，开始GPS定位");
            locationManager =(LocationManager) getSystemService(Context.LOCATION_SERVICE);


            locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    Log.d("debug", "onLocationChanged方法执行");

                    double latitude = location.getLatitude();	//取得緯度
                    double longitude = location.getLongitude();	//取得經度

                    // A fix is ignored while the site coordinates are missing; otherwise lat and
                    // lng are parsed with Double.valueOf for each fix.
                    if(isVoidForLatLng())return;
                    LatLng oneLatLng = new LatLng(latitude, longitude);
                    LatLng anotherLatLng = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
                    double distance = getGoogleDistance(oneLatLng, anotherLatLng);

                    Log.d("debug", "两点之间的距离--->>>" + distance);

                    // Converts meters to kilometers and rounds half up to two decimals; for
                    // example, 1500 m becomes 1.5 and shows as "1.50KM".
                    String distanceString = new BigDecimal(distance/1000).
                            setScale(2, RoundingMode.HALF_UP).toPlainString() + "KM";

                    tvNavigation.setText(distanceString);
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

            // Listens to the GPS provider only, with a minimum of 1 ms and 10 m between updates;
            // each update overwrites the distance text.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,1,10,locationListener);

        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check covers a missing permission or a detail that never loaded, when no
        // listener was registered.
        if(locationListener != null && locationManager != null){
            locationManager.removeUpdates(locationListener);
        }
    }

    /**
     * Collects the names of the installed packages returned with no extra flags, then checks
     * whether the given name is among them; a null list yields false.
     */
    private boolean isAvailable(Context context, String packageName){
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();

        if(pinfo != null){
            for(int i=0; i<pinfo.size(); i++){
                String pn = pinfo.get(i).packageName;
                packageNames.add(pn);
            }
        }
        return packageNames.contains(packageName);
    }

    private boolean isVoidForLatLng(){
        // A null or empty value in either lat or lng counts as missing; latGD and lngGD are not
        // checked here.
        if(lat == null  || lng == null || lat.equals("") || lng.equals("")){
            return true;
        }
        return false;
    }

    private void showListMapDialog(){
        if(isVoidForLatLng()){
            return;
        }

        List<String> selections = new ArrayList<>();

        // These two checks decide the chooser's entries; with neither app installed, mapItems is
        // empty and the dialog offers only the cancel button.
        boolean isGoogleExit = isAvailable(SalesroomRoomScrollingActivity.this, "com.google.android.apps.maps");
        boolean isGaodeExit = isAvailable(SalesroomRoomScrollingActivity.this, "com.autonavi.minimap");

        if(isGoogleExit){
            selections.add("Google地圖");
        }
        if(isGaodeExit){
            selections.add("高德地圖");
        }

        mapItems = new String[selections.size()];
        for(int i=0; i<selections.size(); i++){
            mapItems[i] = selections.get(i);
        }

        new CircleDialog.Builder(this)
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.animStyle = R.style.dialogWindowAnim;//添加动画
                    }
                })
                .setItems(mapItems, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Any label other than the Google one opens the second app, which holds
                        // because only these two labels can be added.
                        if(mapItems[position].equals("Google地圖")){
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
                        // Only the cancel button's text color is changed; passing null as its
                        // listener means a tap just closes the dialog.
                        params.textColor = getResources().getColor(R.color.iphone_color_text_quxiao);
                    }
                })
                .show();
    }

    private void intentToGoogleMap(){
        // Builds a google.navigation URI with q=lat,lng; for example, "22.3" and "114.1" give
        // "google.navigation:q=22.3,114.1". setPackage limits the intent to the Google Maps app.
        Uri gmmIntentUri = Uri.parse("google.navigation:q="+lat+","+lng);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        startActivity(mapIntent);
    }

    private void intentToAMap(){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        intent.setPackage("com.autonavi.minimap");
        // The route URI uses latGD and lngGD as the destination and the URL-encoded address as its
        // name; dev and t are fixed at 0.
        StringBuffer stringBuffer = new StringBuffer("androidamap://route?sourceApplication=")
                .append("amap")
                .append("&dlat=").append(latGD)
                .append("&dlon=").append(lngGD)
                .append("&dname=").append(Uri.encode(address))
                .append("&dev=").append(0).append("&t=").append(0);

        try {
            // Intent.getIntent parses the built string into the intent that is started; a
            // URISyntaxException is caught and printed, and nothing is launched.
            startActivity(Intent.getIntent(stringBuffer.toString()));
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

}
