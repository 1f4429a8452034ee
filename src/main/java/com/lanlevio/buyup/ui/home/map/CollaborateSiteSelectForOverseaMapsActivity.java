/*
 * Shows partner sites from a filtered network query as markers on a Google map and as swipeable
 * detail pages, and returns the chosen site's fields to the caller. onCreate styles the toolbar
 * and asks for the map; onMapReady then sets the camera, location layer and listeners and starts
 * the fetch, so the map exists before any markers are added. The response builds one marker per
 * site and a ViewPager adapter over the same list, linked by the site's exptype string, which is
 * also each marker's title. Tapping a marker scrolls the pager to that site, and swiping the pager
 * pans the camera and bounces the matching marker. Marker taps also store a position and name that
 * the external navigation launchers read.
 */
package com.lanlevio.buyup.ui.home.map;

import android.Manifest;
import android.app.Activity;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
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
import com.lanlevio.buyup.rxretrofit.result.GetAllCollaborateSiteCoordinateAccordWithConditionForOverseaResult;
import com.lanlevio.buyup.utils.StatusBarCompat;

import java.math.BigDecimal;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import rx.Observer;

public class CollaborateSiteSelectForOverseaMapsActivity extends AppCompatActivity implements OnMapReadyCallback, View.OnClickListener, GoogleMap.OnMarkerClickListener {
    /**
     * Set only in onMapReady; jumpPoint and the response handler use it and rely on that callback
     * having run first.
     */
    private GoogleMap mMap;
    /**
     * Loading dialog made by showLoadingDialog; the response handler and onError dismiss it, since
     * it can't be cancelled by the user.
     */
    private AlertDialog alertDialog;
    private ViewPager viewPager;
    /**
     * Sites from the last successful response, in the same order as the pager pages; null until
     * then, so index lookups by marker title are skipped.
     */
    private List<GetAllCollaborateSiteCoordinateAccordWithConditionForOverseaResult.CollaborateSiteCoordinateAccordWithCondition> availableSelfHelpSpotList;
    /**
     * Position of the last tapped marker; baiduMap and aMap build their destination from it, so it
     * is null until a marker has been tapped.
     */
    private LatLng latLng;
    /**
     * Title of the last tapped marker, i.e. the site's exptype; googleMap and aMap use it to find
     * or name the destination.
     */
    private String addressName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_maps);

        // The back row finishes the activity through onClick.
        LinearLayout llBack = (LinearLayout) findViewById(R.id.activity_google_map_main_ll_back); //返回
        LinearLayout llToolBar = (LinearLayout) findViewById(R.id.activity_google_map_main_ll_toolbar);
        viewPager = (ViewPager) findViewById(R.id.container);
        // The pager starts visible even though it has no adapter until the site list arrives.
        viewPager.setVisibility(View.VISIBLE);

        llBack.setOnClickListener(this);

        Intent intent = getIntent();
        // Callers flag the overseas flow with this extra; when it is absent the default false
        // picks the plain status bar colour.
        boolean isFromOversea = intent.getBooleanExtra("isFromOversea", false);
        if (isFromOversea) {
            StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.buyupapp_oversea_main_color));
            llToolBar.setBackgroundColor(getResources().getColor(R.color.buyupapp_oversea_main_color));
            llBack.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_main_color1));
        } else {
            StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.buyupapp_bu_color_main_tint));
        }


        // Obtain the map fragment and get notified when the map is ready to be used.
        MySupportMapFragment mapFragment = (MySupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map loads asynchronously; all map work waits for onMapReady.
        mapFragment.getMapAsync(this);
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored first because enableMyLocation and the fetch's response handler both read this
        // field.
        mMap = googleMap;

        //为marker点设置点击事件
        mMap.setOnMarkerClickListener(this);
        // 设置地图长按监听
        mMap.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latLng) {
                // A long press hides the detail pages; the next marker tap shows them again.
                viewPager.setVisibility(View.GONE);
            }
        });

        // Move the camera to the default position
        LatLng defaultLatLng = new LatLng(22.3240935296201, 114.16820378756829);
        // The camera starts on a fixed coordinate at zoom level 10 until the user moves or a page
        // change animates it.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLatLng, 10));

        // Turn on the My Location layer and the related control on the map.
        // 自动获取权限
        enableMyLocation();

        // 获取覆盖物数据
        getAllCollaborateSiteCoordinateAccordWithCondition();
    }

    /**
     * Enables the My Location layer if the fine location permission has been granted.
     */
    private void enableMyLocation() {
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // With permission, the layer is switched on only when the map is ready; a null map is
        // skipped silently.
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            if (mMap != null) {
                mMap.setMyLocationEnabled(true);
            }
        } else {
            // Permission to access the location is missing.
            if (Build.VERSION.SDK_INT >= 23) {
                // The request runs only on API 23 and above; older versions grant permissions at
                // install time.
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 88);
            }
        }
    }


    //显示加载进度条弹窗
    private void showLoadingDialog() {
        // Builds a dialog whose only content is a spinning ProgressBar padded inside a
        // FrameLayout.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final ProgressBar progressBar = new ProgressBar(this);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.setMargins(0, 26, 0, 26);
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.addView(progressBar);
        frameLayout.setLayoutParams(layoutParams);
        frameLayout.setPadding(0, 46, 0, 46);
        builder.setView(frameLayout);

        alertDialog = builder.create();
        // Not cancelable, so the back key cannot close it; only the fetch's success or error path
        // dismisses it.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    //点击事件
    @Override
    public void onClick(View view) {
        // Dispatches by view id; besides back, three ids open the external map apps for the stored
        // destination.
        if (view.getId() == R.id.activity_google_map_main_ll_back) {   //返回
            finish();
        } else if (view.getId() == R.id.baidu_btn) { // 百度地图
            baiduMap();
        } else if (view.getId() == R.id.gaode_btn) { // 高德地图
            aMap();
        } else if (view.getId() == R.id.google_map_btn) { // 谷歌地图
            googleMap();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The bounce starts before the pager moves so the tapped marker animates at once.
        jumpPoint(marker);
        if (viewPager.getVisibility() == View.GONE) {
            viewPager.setVisibility(View.VISIBLE);
        }

        // 获取经纬度信息
        latLng = marker.getPosition();
        // 获取名称信息
        addressName = marker.getTitle();
        // Maps the marker to a page by comparing its title with each site's exptype; if nothing
        // matches, page 0 is shown. For a list whose third site has the tapped title, position
        // becomes 2.
        if (availableSelfHelpSpotList != null) {
            int position = 0;
            for (int i = 0; i < availableSelfHelpSpotList.size(); i++) {
                GetAllCollaborateSiteCoordinateAccordWithConditionForOverseaResult.CollaborateSiteCoordinateAccordWithCondition collaborateSiteCoordinateInfo = availableSelfHelpSpotList.get(i);
                if (collaborateSiteCoordinateInfo.getExptype().equals(addressName)) {
                    position = i;
                    break;
                }
            }
            viewPager.setCurrentItem(position, true);
        }
        // Returning false keeps the map's default tap handling, which centres the camera and opens
        // the info window.
        return false;
    }


    /**
     * Pager adapter over the site list; each page is a PlaceholderFragment built from the site at
     * that index.
     */
    public static class SectionPagerAdapter extends FragmentPagerAdapter {

        private List<GetAllCollaborateSiteCoordinateAccordWithConditionForOverseaResult.CollaborateSiteCoordinateAccordWithCondition> selfHelpSpotList;

        public SectionPagerAdapter(FragmentManager fm, List<GetAllCollaborateSiteCoordinateAccordWithConditionForOverseaResult.CollaborateSiteCoordinateAccordWithCondition> selfHelpSpotList) {
            super(fm);
            this.selfHelpSpotList = selfHelpSpotList;
        }

        public List<GetAllCollaborateSiteCoordinateAccordWithConditionForOverseaResult.CollaborateSiteCoordinateAccordWithCondition> getSelfHelpSpotList() {
            return selfHelpSpotList;
        }

        public void setSelfHelpSpotList(List<GetAllCollaborateSiteCoordinateAccordWithConditionForOverseaResult.CollaborateSiteCoordinateAccordWithCondition> selfHelpSpotList) {
            this.selfHelpSpotList = selfHelpSpotList;
        }

        @Override
        public Fragment getItem(int position) {
            // Passes a one-based section number with the site, so page 0 gets number 1.
            return PlaceholderFragment.newInstance(position + 1, selfHelpSpotList.get(position));
        }

        @Override
        public int getCount() {
            // A null list yields zero pages rather than an exception.
            return selfHelpSpotList == null ? 0 : selfHelpSpotList.size();
        }
    }

    /**
     * Detail page for one site; all data comes from the argument bundle, so the page can be
     * rebuilt from its arguments.
     */
    public static class PlaceholderFragment extends Fragment {
        private static final String ARG_SECTION_NUMBER = "section_number";
        private static final String SELF_HELP_SPOT = "self_help_spot";

        public static PlaceholderFragment newInstance(int sectionNumber, GetAllCollaborateSiteCoordinateAccordWithConditionForOverseaResult.CollaborateSiteCoordinateAccordWithCondition selfHelpSpot) {
            // Stores the site as a Serializable argument; onCreateView reads it back under the
            // same key.
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            args.putSerializable(SELF_HELP_SPOT, selfHelpSpot);
            fragment.setArguments(args);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_self_help_spot_info1, container, false);
            final TextView name = ((TextView) rootView.findViewById(R.id.name));

            TextView address = (TextView) rootView.findViewById(R.id.fragment_self_help_spot_info_tv_address);
            TextView telephone = (TextView) rootView.findViewById(R.id.telephone);
            // 营业时间
            TextView dutyTime = (TextView) rootView.findViewById(R.id.fragment_self_help_spot_info_tv_duty_time);

            // 超长/超重
            LinearLayout overLayout = (LinearLayout) rootView.findViewById(R.id.fragment_self_help_spot_info_linear_layout_oversea_over_layout);
            TextView tv_over_length = (TextView) rootView.findViewById(R.id.fragment_self_help_spot_info_text_view_oversea_over_length);
            TextView tv_over_weight = (TextView) rootView.findViewById(R.id.fragment_self_help_spot_info_text_view_oversea_over_weight);
            // 可代收商家
            TextView tv_collect = (TextView) rootView.findViewById(R.id.collect);
            // 推薦商家
            TextView tv_recommend = (TextView) rootView.findViewById(R.id.recommends);
            // 導航
            TextView tv_navigation = (TextView) rootView.findViewById(R.id.fragment_self_help_spot_info_tv_navigation);

            Button btnSelect = (Button) rootView.findViewById(R.id.fragment_self_help_spot_info_button_selected);//添加选择按钮
            ImageView image = (ImageView) rootView.findViewById(R.id.self_help_spot_detail);
            // 设置抖动动画
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.shake_x);
            // Attaches the shake animation from resources to the detail icon.
            image.setAnimation(animation);
            // 隐藏详情
            RelativeLayout detail = (RelativeLayout) rootView.findViewById(R.id.fragment_self_help_spot_info_relative_layout_detail);
            // The detail section always starts hidden on this page.
            detail.setVisibility(View.GONE);

            //取出保存的信息
            final GetAllCollaborateSiteCoordinateAccordWithConditionForOverseaResult.CollaborateSiteCoordinateAccordWithCondition selfHelpSpot = (GetAllCollaborateSiteCoordinateAccordWithConditionForOverseaResult.CollaborateSiteCoordinateAccordWithCondition) getArguments().getSerializable(SELF_HELP_SPOT);
            //添加选择按钮点击事件
            btnSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentActivity activity = getActivity();
                    // Only acts when hosted by this activity, because it sets that activity's
                    // result and finishes it.
                    if (activity instanceof CollaborateSiteSelectForOverseaMapsActivity) {
                        CollaborateSiteSelectForOverseaMapsActivity mapsActivity = (CollaborateSiteSelectForOverseaMapsActivity) activity;
                        Intent intent = new Intent();
                        // The caller receives the site's fields under these extra keys as strings
                        // from the site object; the keys are the contract with the caller.
                        intent.putExtra("exptype", selfHelpSpot.getExptype());
                        intent.putExtra("surcharge_collect", selfHelpSpot.getSurcharge_collect());
                        intent.putExtra("surcharge_collect_currency", selfHelpSpot.getSurcharge_collect_currency());
                        intent.putExtra("allowcollect", selfHelpSpot.getAllowcollect_hktohk());
                        intent.putExtra("allowprepaid", selfHelpSpot.getAllowprepaid_hktohk());
                        intent.putExtra("expensivegoods", selfHelpSpot.getExpensivegoods());
                        intent.putExtra("tui", selfHelpSpot.getTui());
                        intent.putExtra("remark", selfHelpSpot.getRemark());

                        intent.putExtra("area1", selfHelpSpot.getArea1());
                        intent.putExtra("area2", selfHelpSpot.getArea2());

                        //超长费
                        intent.putExtra("chaochangFee", selfHelpSpot.getChaochangFee());
                        //超重费
                        intent.putExtra("chaozhongFee", selfHelpSpot.getChaozhongFee());

                        intent.putExtra("fixcompcode", selfHelpSpot.getFixcompcode());

                        intent.putExtra("adminremark", selfHelpSpot.getAdminremark());

                        intent.putExtra("jifeitgw", selfHelpSpot.getJifeitgw());
                        // RESULT_OK plus finish returns control to the activity that started this
                        // one.
                        mapsActivity.setResult(Activity.RESULT_OK, intent);
                        mapsActivity.finish();
                    }
                }
            });

            // 隱藏導航
            tv_navigation.setVisibility(View.GONE);

            name.setText(selfHelpSpot.getExptype());
            address.setText("地址:" + selfHelpSpot.getRemark());
            telephone.setText("電話: " + selfHelpSpot.getTel());
            dutyTime.setText(selfHelpSpot.getDutyTime());

            String chaochangFee = selfHelpSpot.getChaochangFee();
            String chaozhongFee = selfHelpSpot.getChaozhongFee();
            // Fees arrive as strings and are parsed as BigDecimal to compare exactly against zero;
            // a null or non-numeric string throws here while the page is built.
            BigDecimal chaochangFeeBigDecimal= new BigDecimal(chaochangFee);
            BigDecimal chaozhongFeeBigDecimal= new BigDecimal(chaozhongFee);

            // Only a positive fee is shown. For "12.50" the text is the length-fee label plus
            // "12.50RMB"; for "0" the text is cleared.
            if (chaochangFeeBigDecimal.compareTo(BigDecimal.ZERO) > 0) {
                tv_over_length.setText("超長費:" + chaochangFeeBigDecimal.toPlainString() + "RMB");
            } else {
                tv_over_length.setText("");
            }

            if (chaozhongFeeBigDecimal.compareTo(BigDecimal.ZERO) > 0) {
                tv_over_weight.setText("超重費:" + chaozhongFeeBigDecimal.toPlainString() + "RMB");
            } else {
                tv_over_weight.setText("");
            }

            // The fee row is hidden only when both fee texts were cleared; with fees "0" and
            // "12.50" it stays visible to show the weight fee.
            if(tv_over_length.getText().equals("") && tv_over_weight.getText().equals("")){
                overLayout.setVisibility(View.GONE);
            } else{
                overLayout.setVisibility(View.VISIBLE);
            }

            // The collect badge shows only when the flag string is exactly "1"; any other value
            // hides it.
            if(selfHelpSpot.getAllowcollect_hktohk().equals("1")){
                tv_collect.setVisibility(View.VISIBLE);
            } else{
                tv_collect.setVisibility(View.GONE);
            }

            // The recommend badge follows the same rule, shown only for "1".
            if(selfHelpSpot.getTui().equals("1")){
                tv_recommend.setVisibility(View.VISIBLE);
            } else{
                tv_recommend.setVisibility(View.GONE);
            }

            return rootView;
        }
    }

    /**
     * 让标注点从上方弹跳落回原位
     */
    private void jumpPoint(final Marker marker) {
        //跳动的详细实现
        final Handler handler = new Handler();
        // Animation start time; every frame derives its progress from the time elapsed since this
        // instant.
        final long start = SystemClock.uptimeMillis();
        Projection proj = mMap.getProjection();
        // If a bounce is already running, the tag holds the marker's resting position, so a
        // restart uses it instead of the marker's shifted current position.
        final LatLng restLatLng = marker.getTag() instanceof LatLng ? (LatLng) marker.getTag() : marker.getPosition();
        final LatLng markerLatLng = new LatLng(restLatLng.latitude, restLatLng.longitude);
        // A new LatLng object is stored as the tag; a later call replaces it, and the identity
        // check in the runnable then stops this older animation.
        marker.setTag(markerLatLng);
        Point startPoint = proj.toScreenLocation(markerLatLng);
        // The start point is 100 pixels above the resting point on screen, converted back to map
        // coordinates.
        startPoint.offset(0, -100);
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);
        final Interpolator interpolator = new BounceInterpolator();

        handler.post(new Runnable() {
            @Override
            public void run() {
                // Reference comparison, not equals: an animation exits once another jumpPoint call
                // has put a different object in the tag.
                if (marker.getTag() != markerLatLng) {
                    return;
                }
                long elapsed = SystemClock.uptimeMillis() - start;
                // Progress runs over 1500 ms through the bounce curve, so the marker falls and
                // rebounds before settling.
                float t = interpolator.getInterpolation((float) elapsed / 1500);
                // Linear blend between start and rest: at t = 0 the marker sits 100 px above, at t
                // = 1 it is at rest, and at t = 0.5 it is halfway.
                double lng = t * markerLatLng.longitude + (1 - t) * startLatLng.longitude;
                double lat = t * markerLatLng.latitude + (1 - t) * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                // Frames repeat about every 16 ms until the curve reaches 1, and then the marker
                // stays at rest.
                if (t < 1.0) {
                    handler.postDelayed(this, 16);
                }
            }
        });
    }

    /**
     * 唤醒外部地图软件，类似于对话框的形式
     */
    public void showOptionMapNavigationDialog() {
        // Only the map apps found installed are offered, in a fixed order: Baidu, Amap, then
        // Google.
        List<String> list = new ArrayList<>();
        if (isAvailable(this, "com.baidu.com.BaiduMap")) {
            list.add("百度地圖");
        }
        if (isAvailable(this, "com.autonavi.minimap")) {
            list.add("高德地圖");
        }
        if (isAvailable(this, "com.google.android.apps.maps")) {
            list.add("Google地圖");
        }
        // Copies the list into the array form the dialog builder takes.
        String[] items = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            items[i] = list.get(i);
        }
        CircleDialog.Builder builder = new CircleDialog.Builder(this);
        builder.configDialog(new ConfigDialog() {
            @Override
            public void onConfig(DialogParams params) {
                params.animStyle = R.style.dialogWindowAnim;
            }
        });
        // 设置选项
        builder.setItems(items, new AdapterView.OnItemClickListener() {// 处理每一项的item
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (view instanceof TextView) {
                    String text = ((TextView) view).getText().toString();
                    Log.d("debug", "获取到的文本->" + text);
                    // The click is dispatched by the displayed label, so these strings must match
                    // the ones added to the list above.
                    if (text.equals("百度地圖")) {
                        baiduMap();
                    } else if (text.equals("高德地圖")) {
                        aMap();
                    } else if (text.equals("Google地圖")) {
                        googleMap();
                    }
                }
            }
        });
        // The cancel button has no listener; it only closes the dialog.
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
     * 判断指定的APP是否已经安装在了手机上
     *
     * @param context 上下文
     * @param pkgName 应用程序包名
     */
    private boolean isAvailable(Context context, String pkgName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();

        //用于存储所有已安装程序的包名
        if (installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                String packName = installedPackages.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断包名是否在集合中
        return packageNames.contains(pkgName);
    }

    /**
     * 跳转至百度地圖
     */
    private void baiduMap() {
        // Uses latLng from the last marker tap; if Baidu is not found, opens the store page
        // instead.
        if (isAvailable(this, "com.baidu.com.BaiduMap")) {//传入指定应用包名
            // 打开百度地图
            Intent intentBD = new Intent();
            // Destination is written as longitude then latitude from the stored tap position, with
            // driving mode.
            intentBD.setData(Uri.parse("baidumap://map/direction?destination=" + latLng.longitude + "," + latLng.latitude + "&mode=driving"));
            startActivity(intentBD); //启动调用
        } else {//未安装
            //market为路径，id为包名
            //显示手机上所有的market商店
            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * 跳转至高德地圖
     */
    private void aMap() {
        // Tries Amap by package name; when it is absent, a toast is shown and the store page is
        // opened instead.
        if (isAvailable(this, "com.autonavi.minimap")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setPackage("com.autonavi.minimap");
            try {
                // Builds an Amap route URI with the destination latitude, longitude and the tapped
                // marker's name.
                String uri = new StringBuffer()
                        .append("androidamap://route?sourceApplication=")
                        .append("amap").append("&dlat=")
                        .append(latLng.latitude).append("&dlon=")
                        .append(latLng.longitude).append("&dname=")
                        .append(addressName).append("&dev=")
                        .append(0).append("&t=").append(0)
                        .toString();
                // Parses the URI string into the intent that is started; a URISyntaxException is
                // only logged and nothing launches.
                Intent intentAMAP = Intent.getIntent(uri);
                startActivity(intentAMAP); //启动调用
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {//未安装
            //market为路径，id为包名
            //显示手机上所有的market商店
            Toast.makeText(this, "您尚未安裝高德地圖", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * 跳转至Google地圖[google.navigation:q=lat,lng]
     */
    private void googleMap() {
        // Unlike the other launchers, the coordinates are looked up again from the site list by
        // the tapped name, not taken from latLng.
        if (isAvailable(this, "com.google.android.apps.maps")) {
            double lat = 0d;
            double lng = 0d;
            for (int i = 0; i < availableSelfHelpSpotList.size(); i++) {
                // With no tapped name, the method logs and returns on the first pass without
                // launching anything.
                if (addressName != null) {
                    if (addressName.equals(availableSelfHelpSpotList.get(i).getExptype())) {
                        GetAllCollaborateSiteCoordinateAccordWithConditionForOverseaResult.CollaborateSiteCoordinateAccordWithCondition collaborateSiteCoordinateInfo = availableSelfHelpSpotList.get(i);
                        // Coordinates are parsed from the site's string fields; if no site
                        // matches, lat and lng stay 0.
                        lat = Double.parseDouble(collaborateSiteCoordinateInfo.getLat());
                        lng = Double.parseDouble(collaborateSiteCoordinateInfo.getLng());
                        break;
                    }
                } else {
                    Log.d("debug", "空地址");
                    return;
                }
            }
            // Starts turn-by-turn navigation in Google Maps, with the package set so only that app
            // handles it.
            String uri = "google.navigation:q=" + lat + "," + lng + "";
            android.content.Intent it = new android.content.Intent(Intent.ACTION_VIEW,
                    Uri.parse(uri));
            it.setPackage("com.google.android.apps.maps");
            startActivity(it); //启动调用
        } else {// 未安装
            Toast.makeText(this, "您尚未安裝Google地圖", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.google.android.apps.maps");
            Intent googleMapsIntent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(googleMapsIntent);
        }
    }

    /**
     * 获取所有地点的覆盖物
     */
    private void getAllCollaborateSiteCoordinateAccordWithCondition() {
        // The dialog is shown before the request so both callbacks can dismiss it.
        showLoadingDialog();
        Intent intent = getIntent();
        // The three filter values come from the launching intent; missing extras are passed as
        // null.
        String leijitgw = intent.getStringExtra("leijitgw");
        String chaochang = intent.getStringExtra("chaochang");
        String chaozhong = intent.getStringExtra("chaozhong_single");
        new NetDataLoader(this).getAllCollaborateSiteCoordinateAccordWithConditionForOversea(leijitgw, chaochang, chaozhong)
        .subscribe(new Observer<GetAllCollaborateSiteCoordinateAccordWithConditionForOverseaResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (e instanceof UnknownHostException) {
                    Toast.makeText(CollaborateSiteSelectForOverseaMapsActivity.this, "無網絡連接", Toast.LENGTH_SHORT).show();
                } else if (e.getMessage() != null) {
                    Toast.makeText(getApplication(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }

            @Override
            public void onNext(
                    GetAllCollaborateSiteCoordinateAccordWithConditionForOverseaResult getAllCollaborateSiteCoordinateAccordWithConditionForOverseaResult) {
                // Success is delegated to a separate handler that builds markers and pages.
                responseAllCollaborateSiteCoordinateAccordWithCondition(getAllCollaborateSiteCoordinateAccordWithConditionForOverseaResult);
            }
        });
    }

    /**
     * 获取所有地点的覆盖物的回调
     *
     * @param getAllCollaborateSiteCoordinateAccordWithConditionForOverseaResult 接口返回对象
     */
    private void responseAllCollaborateSiteCoordinateAccordWithCondition(
            GetAllCollaborateSiteCoordinateAccordWithConditionForOverseaResult getAllCollaborateSiteCoordinateAccordWithConditionForOverseaResult) {
        // The dialog is closed first so it goes away even when the list is empty.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        availableSelfHelpSpotList = getAllCollaborateSiteCoordinateAccordWithConditionForOverseaResult.getInfo();
        // A null or empty list leaves the map without markers and the pager without an adapter.
        if (availableSelfHelpSpotList != null && availableSelfHelpSpotList.size() > 0) {
            //填入自助服务点覆盖物填入 普通覆盖物
            final List<Marker> screenMarkerList = new ArrayList<>();

            for (int i = 0; i < availableSelfHelpSpotList.size(); i++) {
                // 首先拿一个覆盖物来进行标记
                GetAllCollaborateSiteCoordinateAccordWithConditionForOverseaResult.CollaborateSiteCoordinateAccordWithCondition collaborateSiteCoordinateInfo = availableSelfHelpSpotList.get(i);
                // Latitude and longitude arrive as strings and are parsed for each site; the title
                // is the exptype that ties each marker to its page.
                LatLng coordinate = new LatLng(Double.parseDouble(collaborateSiteCoordinateInfo.getLat()), Double.parseDouble(collaborateSiteCoordinateInfo.getLng()));
                MarkerOptions markerOptions = new MarkerOptions().position(coordinate).title(collaborateSiteCoordinateInfo.getExptype()).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_points_mall));
                Marker marker = mMap.addMarker(markerOptions);
                // Markers are kept in list order so the page listener can find them by title
                // later.
                screenMarkerList.add(marker);
            }
            // ViewPager ---Fragment

            SectionPagerAdapter adapter = new SectionPagerAdapter(getSupportFragmentManager(), availableSelfHelpSpotList);
            //为viewPager 设置适配器
            viewPager.setAdapter(adapter);
            //获取跳转时候用户选择的位置信息
            Intent intent = getIntent();
            // The caller may pass the previously chosen site's exptype to open on its page; if it
            // is absent or has no match, the pager stays on page 0.
            String jumpName = intent.getStringExtra("exptype");
            int initPosition = 0;
            if (jumpName != null) {
                for (int i = 0; i < availableSelfHelpSpotList.size(); i++) {
                    if (availableSelfHelpSpotList.get(i).getExptype().equals(jumpName)) {
                        initPosition = i;
                        break;
                    }
                }
                //将viewPager定位到指定位置
                viewPager.setCurrentItem(initPosition);
            }
            // Added after the initial setCurrentItem, so the opening page does not animate the
            // camera or bounce a marker.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The page index matches the site list index because the adapter was built
                    // from the same list.
                    GetAllCollaborateSiteCoordinateAccordWithConditionForOverseaResult.CollaborateSiteCoordinateAccordWithCondition coordinate = availableSelfHelpSpotList.get(position);
                    CameraUpdate update = CameraUpdateFactory.newLatLng(new LatLng(Double.parseDouble(coordinate.getLat()), Double.parseDouble(coordinate.getLng())));
                    mMap.animateCamera(update);
                    for (int i = 0; i < screenMarkerList.size(); i++) {
                        Marker marker = screenMarkerList.get(i);
                        // The first marker whose title equals the page's exptype bounces; with
                        // duplicate titles only that first one does.
                        if (marker.getTitle().equals(coordinate.getExptype())) {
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

}
