/*
 * Shows a map of collaborate sites returned by a network query whose filters come from the
 * launching intent, and hands the picked site's fee data back to the caller as an activity result.
 * Once the map is ready, the site list is requested behind a blocking loading dialog. The response
 * adds one marker and one pager page per site. Marker clicks and page swipes keep the map and the
 * pager in step by matching a marker's title against a site's getExptype(), and the match is
 * bounced with jumpPoint. Each page fragment works out its own prepaid and collect totals and
 * stores them in the shared site object so its charge-detail dialog can read them.
 */
package com.lanlevio.buyup.ui.home.map;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.GetAllCollaborateSiteCoordinateAccordWithConditionResult;
import com.lanlevio.buyup.ui.normalpublic.ChargeDetailDialogFragment;
import com.lanlevio.buyup.ui.salesroom.SalesroomRoomScrollingActivity;
import com.lanlevio.buyup.utils.StatusBarCompat;

import java.math.BigDecimal;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import rx.Observer;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

/**
 * Acts as the map callback, the click listener for the back bar and the navigation buttons, and
 * the marker click listener. All map work assumes onMapReady has already set mMap.
 */
public class CollaborateSiteSelectMapsActivity extends AppCompatActivity
        implements
        OnMapReadyCallback,
        View.OnClickListener,
        GoogleMap.OnMarkerClickListener{

    /**
     * Stays null until onMapReady runs. enableMyLocation checks for null, but the later map calls
     * assume the map is set.
     */
    private GoogleMap mMap;
    private ViewPager viewPager;

    /**
     * Holds the sites from the last response, in server order. The same index is used for the
     * pager position, so marker-to-page and page-to-marker lookups rely on this order. It is null
     * until a response arrives.
     */
    private List<GetAllCollaborateSiteCoordinateAccordWithConditionResult
            .CollaborateSiteCoordinateAccordWithCondition>
        availableSelfHelpSpotList;

    /**
     * Set only in onMarkerClick from the marker title, which holds the site's getExptype().
     * googleMap() uses it to find the destination again, and aMap() sends it as the destination
     * name.
     */
    private String addressName;

    /**
     * Position of the last clicked marker. baiduMap() and aMap() read it as the destination; it is
     * null until a marker has been clicked.
     */
    private LatLng latLng;

    //顯示加載中對話框
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        LinearLayout backLayout =  (LinearLayout) findViewById(R.id.activity_google_map_main_ll_back);
        LinearLayout toolBarLayout =  (LinearLayout) findViewById(R.id.activity_google_map_main_ll_toolbar);
        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setVisibility(View.VISIBLE);
        backLayout.setOnClickListener(this);
        Intent intent = getIntent();
        // When isFromOversea is true, the overseas colour set is used for the status bar, the
        // toolbar and the back button's background. Otherwise only the status bar colour changes.
        boolean isfromOversea = intent.getBooleanExtra("isFromOversea", false);
        if(isfromOversea) {
            StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.buyupapp_oversea_main_color));
            toolBarLayout.setBackgroundColor(getResources().getColor(R.color.buyupapp_oversea_main_color));
            backLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_main_color1));
        }else{
            StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.buyupapp_bu_color_main_tint));
        }
        // The cast needs the R.id.map fragment in the layout to be a MySupportMapFragment.
        // getMapAsync calls onMapReady later, and nothing else on the map can run before that.
        MySupportMapFragment mapFragment = (MySupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Both listeners are set before any markers exist, so every marker added later in the
        // response handler reports its clicks here.
        mMap = googleMap;
        mMap.setOnMarkerClickListener(this);
        // A long press anywhere hides the site pager. onMarkerClick shows it again the next time a
        // marker is tapped.
        mMap.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latLng) {
                viewPager.setVisibility(View.GONE);
            }
        });
        // Move the camera to the initial position
        LatLng sydney = new LatLng(22.3240935296201, 114.16820378756829);
        // Starts at zoom level 10 on fixed coordinates. Selecting a pager page later pans the
        // camera to that site without changing the zoom.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(sydney, 10));
        // The site request starts only here, so mMap is already set when the response adds markers
        // and when pager swipes move the camera.
        enableMyLocation();
        getAllCollaborateSiteCoordinateAccordWithCondition();
    }
    /**
     * 檢查並申請定位權限
     */
    private void enableMyLocation() {
        // 檢查定位權限
        if (ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // 如果尚未取得權限，就跳出權限請求對話框
            if (Build.VERSION.SDK_INT >= 23) {
                // Request code 88 identifies this prompt. Below API 23 nothing is requested, and
                // without the permission the my-location layer stays off.
                requestPermissions(new String[]{ACCESS_FINE_LOCATION}, 88);
            }
        }else {
            // 已取得定位權限，開始處理定位服務新增內容
            // 開啟顯示自身位置功能
            if (mMap != null)
                mMap.setMyLocationEnabled(true);
        }
    }
    //顯示對話框
    private void showLoadingDialog() {
        // Builds the dialog in code: a spinner in a FrameLayout. The margins and padding of 26 and
        // 46 are raw pixels, not dp.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        ProgressBar progressBar = new ProgressBar(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 26, 0, 26);
        FrameLayout layout = new FrameLayout(this);
        layout.addView(progressBar);
        layout.setLayoutParams(layoutParams);
        layout.setPadding(0, 46, 0, 46);
        builder.setView(layout);
        alertDialog = builder.create();
        // Because the dialog can't be cancelled, the user is blocked until onError or the response
        // handler dismisses it.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }
    //獲得自提點的坐標
    private void getAllCollaborateSiteCoordinateAccordWithCondition(){
        // The dialog is shown before the request starts, so a fast reply still finds it showing
        // and dismisses it.
        showLoadingDialog();
        Intent intent = getIntent();
        // These three extras are passed straight to the loader as query conditions. If the caller
        // left one out, null is passed on.
        String leijitgw = intent.getStringExtra("leijitgw");
        String chaochang = intent.getStringExtra("chaochang");
        String chaozhong = intent.getStringExtra("chaozhong_single");
        NetDataLoader loader = new NetDataLoader(this);
        loader.getAllCollaborateSiteCoordinateAccordWithCondition(leijitgw, chaochang, chaozhong)
                .subscribe(new Observer<GetAllCollaborateSiteCoordinateAccordWithConditionResult>() {
                    // onCompleted does nothing; all work happens in onNext, and onError closes the
                    // dialog on failure.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // An UnknownHostException gets a fixed no-network toast. Any other error
                        // toasts its own message, and an error whose message is null shows no
                        // toast at all.
                        if(e instanceof UnknownHostException){
                            Toast.makeText(CollaborateSiteSelectMapsActivity.this, "無網絡連接", Toast.LENGTH_SHORT).show();
                        }else if(e.getMessage() != null){
                            Toast.makeText(getApplication(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        // The dialog is closed on failure too; otherwise the non-cancelable
                        // spinner would stay on screen.
                        if (alertDialog != null && alertDialog.isShowing()) {
                            alertDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(GetAllCollaborateSiteCoordinateAccordWithConditionResult getAllCollaborateSiteCoordinateAccordWithConditionResult) {
                        // Each emitted result rebuilds the markers and the pager from that result.
                        responseAllCollaborateSiteCoordinateAccordWithCondition(getAllCollaborateSiteCoordinateAccordWithConditionResult);
                    }
                });
    }
    //回調方法
    private void responseAllCollaborateSiteCoordinateAccordWithCondition(GetAllCollaborateSiteCoordinateAccordWithConditionResult getAllCollaborateSiteCoordinateAccordWithConditionResult) {
        //如果對話框正在顯示
        if(alertDialog != null && alertDialog.isShowing()){
            // The dialog is closed first, before any parsing. An exception in the marker loop
            // below therefore does not leave the screen blocked.
            alertDialog.dismiss();
        }
        //獲得所有坐標點
        availableSelfHelpSpotList = getAllCollaborateSiteCoordinateAccordWithConditionResult.getInfo();
        // An empty or null info list adds no markers and sets no adapter, so the pager stays
        // visible with no pages.
        if (availableSelfHelpSpotList != null && availableSelfHelpSpotList.size() > 0) {
            //列出屏幕上所有的商家圖標
            final List<Marker> screenMarkerList = new ArrayList<>();
            for (int i = 0; i < availableSelfHelpSpotList.size(); i++) {
                GetAllCollaborateSiteCoordinateAccordWithConditionResult
                        .CollaborateSiteCoordinateAccordWithCondition selfHelpSpot = availableSelfHelpSpotList.get(i);
                String strLat = selfHelpSpot.getLat();
                String strLng = selfHelpSpot.getLng();
                // Coordinates arrive as strings. A value that is not a number makes parseDouble
                // throw a NumberFormatException, and a null value makes it throw as well.
                LatLng latLng = new LatLng(Double.parseDouble(strLat), Double.parseDouble(strLng));
                // The title is set to getExptype() because both pager sync and navigation identify
                // a site by this title alone. Two sites with the same exptype can't be told apart.
                Marker marker = mMap.addMarker(new MarkerOptions()
                        .position(latLng)
                        .title(selfHelpSpot.getExptype())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_points_mall)));
                screenMarkerList.add(marker);
            }
            // The adapter gets the same list object, so page i shows site i and marker i.
            final SectionPagerAdapter mSectionsPagerAdapter = new SectionPagerAdapter(
                    getSupportFragmentManager(), availableSelfHelpSpotList);
            viewPager.setAdapter(mSectionsPagerAdapter);

            // If the caller names a site that was already selected, the pager opens on the first
            // site whose exptype equals it. If no site matches, the pager stays on page 0.
            String selectedSelfHelpSpot = getIntent().getStringExtra("selectedSelfHelpSpot");
            if(selectedSelfHelpSpot != null) {
                int num = 0;
                for (int i = 0; i < availableSelfHelpSpotList.size(); i++) {
                    // Calls equals on the site's exptype, so a site with a null exptype throws
                    // here.
                    if (availableSelfHelpSpotList.get(i).getExptype().equals(selectedSelfHelpSpot)) {
                        num = i;
                        break;
                    }
                }
                // This runs before the page-change listener is added below. The initial jump
                // therefore does not pan the camera or bounce a marker.
                viewPager.setCurrentItem(num);
            }
            // Swiping to page p pans the camera to site p without changing the zoom, then bounces
            // the first marker whose title equals that site's exptype.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    GetAllCollaborateSiteCoordinateAccordWithConditionResult
                            .CollaborateSiteCoordinateAccordWithCondition selfHelpSpot =
                            availableSelfHelpSpotList.get(position);
                    // Parses the strings again instead of reusing the marker position. While a
                    // marker is bouncing, its getPosition() is not its resting point.
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(new LatLng(Double.parseDouble(selfHelpSpot.getLat()), Double.parseDouble(selfHelpSpot.getLng())));
                    mMap.animateCamera(cameraUpdate);
                    for (int i = 0; i < screenMarkerList.size(); i++) {
                        Marker marker = screenMarkerList.get(i);
                        // The lookup is by title, not by index. With duplicate exptypes, the first
                        // marker with that title bounces.
                        if (marker.getTitle().equals(selfHelpSpot.getExptype())){
                            jumpPoint(marker);
                            break;
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id. Only the back layout is registered as a listener in onCreate; the
        // three navigation ids go to the matching helper when a view with that id uses this
        // listener.
        if (view.getId() == R.id.activity_google_map_main_ll_back) {
            finish();
        } else if (view.getId() == R.id.baidu_btn) {
            baiduMap();
        } else if (view.getId() == R.id.gaode_btn) {
            aMap();
        }else if(view.getId() == R.id.google_map_btn) {
            googleMap();
        }
    }

    /**
     * Bounces the tapped marker, brings back a pager hidden by a long press, stores the
     * destination for navigation, and turns the pager to the tapped site.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        jumpPoint(marker);
        if (viewPager.getVisibility() == View.GONE) {
            viewPager.setVisibility(View.VISIBLE);
        }
        // getPosition() is read right after jumpPoint starts. The first animation frame is posted,
        // not run inline, so this is still the resting position of a marker that was at rest.
        latLng = marker.getPosition();
        addressName = marker.getTitle();
        if(availableSelfHelpSpotList != null){
            int num = 0;
            // Finds the first site whose exptype equals the marker title; if none matches, num
            // stays 0 and the pager goes to page 0. This setCurrentItem call fires onPageSelected,
            // which pans the camera and calls jumpPoint a second time.
            for(int i = 0; i < availableSelfHelpSpotList.size(); i++){
                if(availableSelfHelpSpotList.get(i).getExptype().equals(addressName)){
                    num = i;
                    break;
                }
            }
            viewPager.setCurrentItem(num, true);
        }

        // Returning false keeps the map's default marker behaviour, which centres the camera on
        // the marker and opens its info window.
        return false;
    }
    /**
     * 标记跳动
     *
     * @param marker
     */
    private void jumpPoint(final Marker marker) {
        // Runs on the main thread's Handler. Each frame reposts itself every 16 ms until the
        // bounce ends.
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = mMap.getProjection();
        // The resting position is kept in the marker's tag. If the marker is bounced again
        // mid-fall, the new bounce starts from the true rest point, not from wherever the marker
        // is at that moment.
        final LatLng restLatLng = marker.getTag() instanceof LatLng ? (LatLng) marker.getTag() : marker.getPosition();
        final LatLng markerLatLng = new LatLng(restLatLng.latitude, restLatLng.longitude);
        // A fresh LatLng object is stored as the tag on every call. The runnable checks the tag by
        // reference, so any earlier bounce on this marker stops at its next frame.
        marker.setTag(markerLatLng);
        Point startPoint = proj.toScreenLocation(markerLatLng);
        // The start point is 100 screen pixels above the rest point at the current zoom, converted
        // back to map coordinates. The drop height on screen therefore stays the same at any zoom.
        startPoint.offset(0, -100);
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);
        // The whole drop-and-bounce lasts 1500 ms.
        final long duration = 1500;

        final Interpolator interpolator = new BounceInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A reference comparison: once a newer jumpPoint call has set its own LatLng as
                // the tag, this older animation exits without moving the marker.
                if (marker.getTag() != markerLatLng) {
                    return;
                }
                long elapsed = SystemClock.uptimeMillis() - start;
                // Elapsed time is divided by 1500 and passed through the bounce curve. For
                // example, 750 ms gives an input of 0.5, and the curve turns that into the weight
                // t.
                float t = interpolator.getInterpolation((float) elapsed / duration);
                // A linear blend from the raised start point (t = 0) to the rest point (t = 1). At
                // t = 0.5 the marker is halfway, about 50 px above rest. The bounce interpolator's
                // curve makes the marker land and rebound before settling.
                double lng = t * markerLatLng.longitude + (1 - t) * startLatLng.longitude;
                double lat = t * markerLatLng.latitude + (1 - t) * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                // Frames keep coming while t is below 1.0. The frame that reaches 1.0 places the
                // marker at rest and posts nothing further.
                if (t < 1.0) {
                    handler.postDelayed(this, 16);
                }
            }
        });
    }

    /**
     * 显示选择地图的对话框
     */

    public void showOptionMapNavigationDialog() {
        // Only apps found installed are listed, always in the same fixed order. If none is
        // installed, the dialog shows only the cancel button.
        final List<String> items = new ArrayList<>();
        if (isAvailable(this, "com.baidu.com.BaiduMap")) {
            items.add("百度地圖");
        }
        if (isAvailable(this, "com.autonavi.minimap")) {
            items.add("高德地圖");
        }
        if(isAvailable(this, "com.google.android.apps.maps")) {
            items.add("Google地圖");
        }
        // Copies the list into an array, because the CircleDialog builder takes a String array.
        final String[] strItems = new String[items.size()];
        for(int i = 0; i < items.size(); i++){
            strItems[i] = items.get(i);
        }
        CircleDialog.Builder builder = new CircleDialog.Builder(this);
        builder.configDialog(new ConfigDialog() {
            @Override
            public void onConfig(DialogParams params) {
                params.animStyle = R.style.dialogWindowAnim;
            }
        });
        // The click is matched by the row's text, not its position. Positions shift when an app is
        // missing from the list, but the labels don't.
        builder.setItems(strItems, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // If the clicked row view is not a TextView, the click does nothing.
                if(view instanceof TextView){
                    String str = ((TextView) view).getText().toString();
                    Log.d("debug", "获取到的文本->" + str);
                    if(str.equals("百度地圖")) {
                        baiduMap();
                        return;
                    }
                    if(str.equals("高德地圖")){
                        aMap();
                        return;
                    }
                    if(str.equals("Google地圖")){
                        googleMap();
                    }
                }
            }
        });
        // The cancel button has no listener, so it only closes the dialog, and its text colour is
        // set through configNegative.
        builder.setNegative("取消", null);
        builder.configNegative(new ConfigButton() {
            @Override
            public void onConfig(ButtonParams params) {
                params.textColor = getResources().getColor(R.color.iphone_color_text_quxiao);
            }
        });
        builder.show();
    }

    /**
     * 判断手机是否安装指定APP
     *
     * @param context
     * @param packageName
     * @return
     */

    private boolean isAvailable(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
        // Scans every installed package on each call. Each navigation action therefore re-queries
        // the package manager, which makes its cost grow with the number of apps installed.
        List<String> packageNames = new ArrayList<>();
        // 用于存储所有已安装程序的包名
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                String pn = installedPackages.get(i).packageName;
                packageNames.add(pn);
            }
        }
        // An exact match on the package name: a list that was null or empty yields false.
        return packageNames.contains(packageName);
    }
    /**
     * 调用百度地图App进行导航
     */
    private void baiduMap() {
        // If the package checked here is found, its route URI is opened. Otherwise the store page
        // for the package named in the market URI opens.
        if (isAvailable(this, "com.baidu.com.BaiduMap")) {
            final Intent intent = new Intent();
            // The destination is written as longitude, then latitude. For example, latLng (22.3,
            // 114.1) gives destination=114.1,22.3 with driving mode.
            intent.setData(Uri
                    .parse("baidumap://map/direction?destination="
                            + latLng.longitude
                            + ","
                            + latLng.latitude
                            + "&mode=driving"));
            startActivity(intent);
        } else {
            // Opens the store listing with ACTION_VIEW. startActivity will throw if no app can
            // handle market URIs.
            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }
    /**
     * 调用高德地图App进行导航
     */
    private void aMap() {
        // The intent built here is replaced below by the one parsed from the URI string. Only the
        // URI's contents reach startActivity.
        if (isAvailable(this, "com.autonavi.minimap")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setPackage("com.autonavi.minimap");
            final StringBuffer stringBuffer = new StringBuffer("androidamap://route?sourceApplication=")
                    .append("amap")//源应用
                    .append("&dlat=")
                    .append(latLng.latitude)
                    .append("&dlon=")
                    .append(latLng.longitude)
                    .append("&dname=")
                    .append(addressName)
                    .append("&dev=")
                    .append(0)
                    .append("&t=")
                    .append(0);
            try {
                // Intent.getIntent parses the whole string into an intent. A malformed string only
                // logs a URISyntaxException, and nothing opens.
                startActivity(Intent.getIntent(stringBuffer.toString()));
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {
            // Shows a not-installed toast, then opens the store page for the package.
            Toast.makeText(this, "您尚未安裝高德地圖", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }
    /**
     * 调用Google地图App进行导航
     */

    private void googleMap() {
        // The destination comes from the site list, not from latLng: the first site whose exptype
        // equals addressName gives the coordinates.
        if (isAvailable(this, "com.google.android.apps.maps")) {
            double lat = 0;
            double lng = 0;
            // If no site matches addressName, lat and lng stay 0 and the URI becomes
            // google.navigation:q=0.0,0.0.
            for(int i = 0; i < availableSelfHelpSpotList.size(); i++){
                // When no marker has been clicked yet, addressName is null. The method then logs
                // and returns on the first pass, before any intent is sent. With an empty list the
                // loop never runs, and the 0,0 destination is sent.
                if(addressName == null){
                    Log.d("debug", "空地址");
                    return;
                }
                if(addressName.equals(availableSelfHelpSpotList.get(i).getExptype())){
                    GetAllCollaborateSiteCoordinateAccordWithConditionResult
                            .CollaborateSiteCoordinateAccordWithCondition selfHelpSpot = availableSelfHelpSpotList.get(i);
                    String strLat = selfHelpSpot.getLat();
                    String strLng = selfHelpSpot.getLng();
                    lat = Double.parseDouble(strLat);
                    lng = Double.parseDouble(strLng);
                    break;
                }
            }
            // For a site at 22.3, 114.1 the URI is google.navigation:q=22.3,114.1. A
            // google.navigation URI asks the maps app for turn-by-turn directions to that point.
            String uriString = "google.navigation:q=" + lat + "," + lng;
            Uri uri = Uri.parse(uriString);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // Pinning the package makes only the Google Maps app receive the navigation URI,
            // rather than a chooser or another app.
            intent.setPackage("com.google.android.apps.maps");
            startActivity(intent);
        }else{
            Toast.makeText(this, "您尚未安裝Google地圖", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.google.android.apps.maps");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }


    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment implements View.OnClickListener{
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * Bundle key for the serialized site passed from newInstance.
         */
        private static final String SELF_HELP_SPOT = "self_help_spot";
        /**
         * The site shown on this page. It is read from the arguments in onCreateView, and the
         * computed prepaid and collect totals are written back into this same object.
         */
        private GetAllCollaborateSiteCoordinateAccordWithConditionResult
                .CollaborateSiteCoordinateAccordWithCondition collaborateSiteCoordinateAccordWithCondition;


        /**
         * Keeps the empty public constructor the fragment system needs to rebuild the fragment.
         * All data comes from the arguments set in newInstance.
         */
        public PlaceholderFragment() {
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber,
                GetAllCollaborateSiteCoordinateAccordWithConditionResult
                        .CollaborateSiteCoordinateAccordWithCondition selfHelpSpot) {
            // Data goes through setArguments rather than constructor fields, so it survives when
            // the fragment is rebuilt from saved state.
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            // putSerializable needs the site class to be Serializable.
            args.putSerializable(SELF_HELP_SPOT, selfHelpSpot);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Fills one site card: name, address, recommend label, fee lines and totals, and the
         * select button. All fee strings are parsed as BigDecimal. A null fee makes the
         * constructor throw a NullPointerException, and a non-numeric one makes it throw a
         * NumberFormatException.
         */
        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                @Nullable Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_self_help_spot_info, container, false);
            final TextView tvSelfHelpSpotName = (TextView) rootView.findViewById(R.id.name);
            TextView tvSelfHelpSpotAddress = (TextView) rootView.findViewById(R.id.fragment_self_help_spot_info_tv_address);

            TextView collect = (TextView)rootView.findViewById(R.id.collect);

            TextView tvSelfHelpSpotRecommends = (TextView) rootView
                    .findViewById(R.id.recommends);

            TextView tvNavigation = (TextView) rootView.findViewById(R.id.fragment_self_help_spot_info_tv_navigation);

            LinearLayout linearLayoutOverLengthAndWeightOrder = (LinearLayout) rootView.findViewById(
                    R.id.fragment_self_help_spot_info_linear_layout_over_layout);

            TextView textViewOverLengthFee = (TextView) rootView.findViewById(R.id.fragment_self_help_spot_info_text_view_over_length_fee);

            TextView textViewOverWeightFee = (TextView) rootView.findViewById(R.id.fragment_self_help_spot_info_text_view_over_weight_fee);

            TextView textViewPrepaidSurcharge = (TextView) rootView.findViewById(R.id.fragment_self_help_spot_info_text_view_prepaid_surcharge);

            TextView textViewCollectSurcharge = (TextView) rootView.findViewById(R.id.fragment_self_help_spot_info_text_view_collect_surcharge);

            TextView textViewPrepaidFreightFee = (TextView) rootView.findViewById(R.id.fragment_self_help_spot_info_text_view_prepaid_freight_fee);

            TextView textViewCollectFreightFee = (TextView) rootView.findViewById(R.id.fragment_self_help_spot_info_text_view_collect_freight_fee);

            TextView textViewAccountPrepaid = (TextView) rootView.findViewById(R.id.fragment_self_help_spot_info_text_view_prepaid_account);

            TextView textViewAccountCollect = (TextView) rootView.findViewById(R.id.fragment_self_help_spot_info_text_view_collect_account_collect);

            Button buttonSelected = (Button) rootView.findViewById(R.id.fragment_self_help_spot_info_button_selected);

            TextView tvPrepaidAmountInTotalTitle = (TextView) rootView
                    .findViewById(R.id.fragment_self_help_spot_info_text_view_prepaid_amount_in_total_detail);

            TextView tvCollectAmountInTotalTitle = (TextView) rootView
                    .findViewById(R.id.fragment_self_help_spot_info_text_view_collect_amount_in_total_detail);

            tvPrepaidAmountInTotalTitle.setOnClickListener(this);
            tvCollectAmountInTotalTitle.setOnClickListener(this);

            ImageView imageViewDetail = (ImageView) rootView.findViewById(
                    R.id.self_help_spot_detail);

            // setAnimation only attaches the shake animation to the view; the view itself is what
            // starts it.
            imageViewDetail.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_x));

            RelativeLayout relativeLayoutDetail = (RelativeLayout) rootView.findViewById(
                    R.id.fragment_self_help_spot_info_relative_layout_detail);

            // Opens the salesroom screen for this site. The name is read from the TextView at
            // click time, and the listener reads the site field at click time too.
            relativeLayoutDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), SalesroomRoomScrollingActivity.class);
                    intent.putExtra("salesroom", tvSelfHelpSpotName.getText().toString());
                    intent.putExtra("fix_compcode", collaborateSiteCoordinateAccordWithCondition.getFixcompcode());
                    startActivity(intent);
                }
            });

            // The field is assigned after the click listeners are created but before any click can
            // happen, so those listeners see the site.
            collaborateSiteCoordinateAccordWithCondition = (GetAllCollaborateSiteCoordinateAccordWithConditionResult
                    .CollaborateSiteCoordinateAccordWithCondition) getArguments()
                    .getSerializable(SELF_HELP_SPOT);

            buttonSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentActivity activity = getActivity();
                    // The selection is handed back only when the host is this map activity. Under
                    // another host, the button does nothing.
                    if(activity instanceof CollaborateSiteSelectMapsActivity) {
                        CollaborateSiteSelectMapsActivity collaborateSiteSelectMapsActivity = (CollaborateSiteSelectMapsActivity) activity;
                        Intent intent = new Intent();
                        intent.putExtra("exptype", collaborateSiteCoordinateAccordWithCondition.getExptype());
                        intent.putExtra("freightfee_prepaid", collaborateSiteCoordinateAccordWithCondition.getFreightfee_prepaid());
                        intent.putExtra("freightfee_collect", collaborateSiteCoordinateAccordWithCondition.getFreightfee_collect());
                        intent.putExtra("prepaidcurrency", collaborateSiteCoordinateAccordWithCondition.getPrepaidcurrency());
                        intent.putExtra("collectcurrency", collaborateSiteCoordinateAccordWithCondition.getCollectcurrency());
                        intent.putExtra("allowcollect", collaborateSiteCoordinateAccordWithCondition.getAllowcollect());
                        intent.putExtra("allowprepaid", collaborateSiteCoordinateAccordWithCondition.getAllowprepaid());
                        intent.putExtra("remark", collaborateSiteCoordinateAccordWithCondition.getRemark());
                        intent.putExtra("area1", collaborateSiteCoordinateAccordWithCondition.getArea1());
                        intent.putExtra("area2", collaborateSiteCoordinateAccordWithCondition.getArea2());
                        intent.putExtra("chaochangFee", collaborateSiteCoordinateAccordWithCondition.getChaochangFee());
                        intent.putExtra("chaozhongFee", collaborateSiteCoordinateAccordWithCondition.getChaozhongFee());
                        intent.putExtra("surcharge_prepaid", collaborateSiteCoordinateAccordWithCondition.getSurcharge_prepaid());
                        intent.putExtra("surcharge_collect", collaborateSiteCoordinateAccordWithCondition.getSurcharge_collect());
                        // accountPrepaid and accountCollect carry the freightfee strings from the
                        // site as they stand, not the totals computed below.
                        intent.putExtra("accountPrepaid", collaborateSiteCoordinateAccordWithCondition.getFreightfee_prepaid());
                        intent.putExtra("accountCollect", collaborateSiteCoordinateAccordWithCondition.getFreightfee_collect());
                        intent.putExtra("jifeitgw", collaborateSiteCoordinateAccordWithCondition.getJifeitgw());
                        intent.putExtra("jifeitgw_collect", collaborateSiteCoordinateAccordWithCondition.getJifeitgw_collect());
                        intent.putExtra("fixcompcode", collaborateSiteCoordinateAccordWithCondition.getFixcompcode());
                        // Returns RESULT_OK with all the site fields and closes the map screen.
                        // The caller receives these values in its onActivityResult.
                        collaborateSiteSelectMapsActivity.setResult(RESULT_OK, intent);
                        collaborateSiteSelectMapsActivity.finish();
                    }

                }
            });

            // The navigation text view is always hidden on this page.
            tvNavigation.setVisibility(View.GONE);

            tvSelfHelpSpotName.setText(collaborateSiteCoordinateAccordWithCondition.getExptype());
            tvSelfHelpSpotAddress.setText("地址：" + collaborateSiteCoordinateAccordWithCondition.getRemark());
            // Both branches hide the collect view, so it is never shown whatever getAllowcollect()
            // returns.
            if(collaborateSiteCoordinateAccordWithCondition.getAllowcollect().equals("支持")){
                collect.setVisibility(View.GONE);
            }else{
                collect.setVisibility(View.GONE);
            }

            // Only an exact "1" shows the label, as in the overseas map; a null value throws here.
            if (collaborateSiteCoordinateAccordWithCondition.getTui().equals("1")){
                tvSelfHelpSpotRecommends.setVisibility(View.VISIBLE);
            }else{
                tvSelfHelpSpotRecommends.setVisibility(View.GONE);
            }
            // The two surcharges are shared by the prepaid and collect totals below. A fee is
            // added to a total only when it is above zero.
            String chaochangFee = collaborateSiteCoordinateAccordWithCondition.getChaochangFee();
            String chaozhongFee = collaborateSiteCoordinateAccordWithCondition.getChaozhongFee();
            BigDecimal chaochangFeeB = new BigDecimal(chaochangFee);
            BigDecimal chaozhongFeeB = new BigDecimal(chaozhongFee);
            // Positive fees are shown in red through Html.fromHtml with a fixed RMB suffix. A fee
            // of zero or below clears the text.
            if (chaochangFeeB.compareTo(BigDecimal.ZERO) > 0){
                String text = "<font>超長費:<span style=\"color: red\">" + chaochangFee + "RMB" + "</span></font>";
                textViewOverLengthFee.setText(Html.fromHtml(text));
            }else{
                textViewOverLengthFee.setText("");
            }
            if(chaozhongFeeB.compareTo(BigDecimal.ZERO) > 0){
                String text = "<font>超重費:<span style=\"color: red\">" + chaozhongFee + "RMB" + "</span></font>";
                textViewOverWeightFee.setText(Html.fromHtml(text));
            } else{
                textViewOverWeightFee.setText("");
            }
            String allowprepaid = collaborateSiteCoordinateAccordWithCondition.getAllowprepaid();
            String allowcollect = collaborateSiteCoordinateAccordWithCondition.getAllowcollect();

            // Only an exact "1" counts as prepaid supported; any other value shows the 不支持 text. A
            // null value makes equals throw.
            if(allowprepaid.equals("1")) {
                //支持預付
                String freightfeePreapid = collaborateSiteCoordinateAccordWithCondition.getFreightfee_prepaid();
                BigDecimal freightfeePreapidB = new BigDecimal(freightfeePreapid);
                String surchargePrepaid = collaborateSiteCoordinateAccordWithCondition.getSurcharge_prepaid();
                BigDecimal surchargePrepaidB = new BigDecimal(surchargePrepaid);
                // Total = freight fee, plus chaochang, chaozhong and surcharge when each is above
                // zero. Freight "30", chaochang "5", chaozhong "0" and surcharge "2.50" give
                // 37.50.
                BigDecimal accountPrepaidB = freightfeePreapidB;

                if (chaochangFeeB.compareTo(BigDecimal.ZERO) > 0) {
                    accountPrepaidB = accountPrepaidB.add(chaochangFeeB);
                }
                if (chaozhongFeeB.compareTo(BigDecimal.ZERO) > 0) {
                    accountPrepaidB = accountPrepaidB.add(chaozhongFeeB);
                }
                // The surcharge line appears only for a positive prepaid surcharge. Its currency
                // comes from getPrepaidcurrency(), not the fixed RMB used for the over fees.
                if (surchargePrepaidB.compareTo(BigDecimal.ZERO) > 0) {
                    accountPrepaidB = accountPrepaidB.add(surchargePrepaidB);
                    String text1 = "<font>預付附加費:<span style=\"color: red\">" + surchargePrepaidB.toPlainString() +
                            collaborateSiteCoordinateAccordWithCondition.getPrepaidcurrency() + "</span></font>";
                    textViewPrepaidSurcharge.setText(Html.fromHtml(text1));
                }else{
                    textViewPrepaidSurcharge.setText("");
                }
                String text = "<font>預付運費:<span style=\"color: red\">" + freightfeePreapid +
                        collaborateSiteCoordinateAccordWithCondition.getPrepaidcurrency()+ "</span></font>";
                // toPlainString keeps the total out of exponent notation. The currency string is
                // appended directly, with no space.
                String text1 = accountPrepaidB.toPlainString() +
                        collaborateSiteCoordinateAccordWithCondition.getPrepaidcurrency();
                textViewPrepaidFreightFee.setText(Html.fromHtml(text));
                textViewAccountPrepaid.setText(text1);
                tvPrepaidAmountInTotalTitle.setVisibility(View.VISIBLE);
                // Storing the total on the site object is what lets onClick hand it to the
                // charge-detail dialog without computing it again.
                collaborateSiteCoordinateAccordWithCondition.setBigDecimalAccountPrepaid(accountPrepaidB);
            }else{
                String text = "<font>預付運費:<span style=\"color: red\">不支持</span></font>";
                textViewPrepaidFreightFee.setText(Html.fromHtml(text));
                textViewAccountPrepaid.setText("不支持");
                tvPrepaidAmountInTotalTitle.setVisibility(View.GONE);
                textViewPrepaidSurcharge.setText("");
                // An unsupported mode stores 0.00, so the detail dialog always gets a non-null
                // total.
                collaborateSiteCoordinateAccordWithCondition.setBigDecimalAccountPrepaid(new BigDecimal("0.00"));
            }
            // The collect side mirrors the prepaid side, using the collect freight fee, the
            // collect surcharge and getCollectcurrency(). It is also enabled only by an exact "1".
            if(allowcollect.equals("1")) {
                String freightfeeCollect = collaborateSiteCoordinateAccordWithCondition.getFreightfee_collect();
                BigDecimal freightfeeCollectB = new BigDecimal(freightfeeCollect);
                String surchargeCollect = collaborateSiteCoordinateAccordWithCondition.getSurcharge_collect();
                BigDecimal surchargeCollectB = new BigDecimal(surchargeCollect);
                BigDecimal accountCollectB = freightfeeCollectB;

                if (chaochangFeeB.compareTo(BigDecimal.ZERO) > 0) {
                    accountCollectB = accountCollectB.add(chaochangFeeB);
                }
                if (chaozhongFeeB.compareTo(BigDecimal.ZERO) > 0) {
                    accountCollectB = accountCollectB.add(chaozhongFeeB);
                }
                if (surchargeCollectB.compareTo(BigDecimal.ZERO) > 0) {
                    accountCollectB = accountCollectB.add(surchargeCollectB);
                    String text2 = "<font>到付附加費:<span style=\"color: red\">" + surchargeCollectB.toPlainString() +
                            collaborateSiteCoordinateAccordWithCondition.getCollectcurrency() + "</span></font>";
                    textViewCollectSurcharge.setText(Html.fromHtml(text2));
                }else{
                    textViewCollectSurcharge.setText("");
                }
                String text1 = "<font>到付運費:<span style=\"color: red\">" + freightfeeCollect +
                        collaborateSiteCoordinateAccordWithCondition.getCollectcurrency()+ "</span></font>";
                String text2 = accountCollectB.toPlainString() +
                        collaborateSiteCoordinateAccordWithCondition.getCollectcurrency();
                textViewCollectFreightFee.setText(Html.fromHtml(text1));
                textViewAccountCollect.setText(text2);
                tvCollectAmountInTotalTitle.setVisibility(View.VISIBLE);
                // The stored collect total is what onClick sends as "account" for type 1.
                collaborateSiteCoordinateAccordWithCondition.setBigDecimalAccountCollect(accountCollectB);
            }else{
                String text = "<font>到付運費:<span style=\"color: red\">不支持</span></font>";
                textViewCollectFreightFee.setText(Html.fromHtml(text));
                textViewAccountCollect.setText("不支持");
                tvCollectAmountInTotalTitle.setVisibility(View.GONE);
                textViewCollectSurcharge.setText("");
                // As on the prepaid side, an unsupported collect mode stores 0.00 for the detail
                // dialog.
                collaborateSiteCoordinateAccordWithCondition.setBigDecimalAccountCollect(new BigDecimal("0.00"));
            }
            return rootView;
        }

        /**
         * Handles taps on the two total-detail titles; both listeners were set in onCreateView.
         * The titles are hidden for an unsupported mode, so a tap always finds the stored total
         * already set.
         */
        @Override
        public void onClick(View view) {
            // Type 0 is the prepaid title. Any other view gets type 1, the collect title, since
            // the collect title is the only other view this listener is set on.
            int type;
            if(view.getId() == R.id.fragment_self_help_spot_info_text_view_prepaid_amount_in_total_detail){
                type = 0;
            }else{
                type = 1;
            }
            ChargeDetailDialogFragment chargeDetailDialogFragment = new ChargeDetailDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            // Both types get the same over-length and over-weight strings. Only the surcharge,
            // freight fee and stored total depend on the type.
            bundle.putString("overLengthCharge", collaborateSiteCoordinateAccordWithCondition.getChaochangFee());
            bundle.putString("overWeightCharge", collaborateSiteCoordinateAccordWithCondition.getChaozhongFee());
            if(type == 0){
                bundle.putString("surcharge", collaborateSiteCoordinateAccordWithCondition.getSurcharge_prepaid());
                bundle.putString("freightCharge", collaborateSiteCoordinateAccordWithCondition.getFreightfee_prepaid());
                bundle.putString("account", collaborateSiteCoordinateAccordWithCondition.getBigDecimalAccountPrepaid()
                        .toPlainString());
            }else{
                bundle.putString("surcharge", collaborateSiteCoordinateAccordWithCondition.getSurcharge_collect());
                bundle.putString("freightCharge", collaborateSiteCoordinateAccordWithCondition.getFreightfee_collect());
                bundle.putString("account", collaborateSiteCoordinateAccordWithCondition.getBigDecimalAccountCollect()
                        .toPlainString());
            }
            chargeDetailDialogFragment.setArguments(bundle);
            // ChargeDetailDialogFragment's own show method takes only the fragment manager.
            chargeDetailDialogFragment.show(getFragmentManager());
        }
    }

    /**
     * A [FragmentPagerAdapter] that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public static class SectionPagerAdapter extends FragmentPagerAdapter {
        /**
         * Holds the same list object the activity keeps, so page positions match list indexes.
         */
        private final List<GetAllCollaborateSiteCoordinateAccordWithConditionResult.CollaborateSiteCoordinateAccordWithCondition>
                selfHelpSpotList;

        /**
         * The list may be null. getCount then reports no pages, and getItem is never asked for
         * one.
         */
        public SectionPagerAdapter(FragmentManager fm, @Nullable List<GetAllCollaborateSiteCoordinateAccordWithConditionResult.
                CollaborateSiteCoordinateAccordWithCondition> selfHelpSpotList) {
            super(fm);
            this.selfHelpSpotList = selfHelpSpotList;
        }

        /**
         * Called only for pages not yet created. Section numbers start at 1, while the list index
         * is the page position.
         */
        @NonNull
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            // Return a PlaceholderFragment (defined as a static inner class).
            return PlaceholderFragment.newInstance(position + 1, selfHelpSpotList.get(position));
        }

        /**
         * A null list is treated as empty, so the pager shows no pages instead of throwing.
         */
        @Override
        public int getCount() {
            return selfHelpSpotList == null ? 0 : selfHelpSpotList.size();
        }
    }
}
