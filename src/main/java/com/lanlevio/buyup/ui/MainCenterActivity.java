/*
 * Hosts the app's main screen: three tabs (home, messages, profile) backed by fragments declared
 * in the layout, where the message and profile tabs need a cached login flag and otherwise go
 * through LoginActivity and come back through onActivityResult. At startup it requests
 * permissions, fetches several configuration XML files through OkHttpUtil and handles each
 * response in two steps keyed by request code: getResultDataOk parses into fields, then
 * nextActionOk acts on them. When the cached login flag is set it logs in again with stored
 * credentials, then syncs device brand, push ids and the Firebase token with the server and
 * fetches startup tips. Shared state lives mostly in the SharedPreferences files
 * common_shared_preference and buyupXML, plus fields that carry parsed values between the two
 * callback steps. A date check limits the storage-period fetch and the startup-tip dialog to once
 * per local day, and a newer remote XML version triggers a pooled download of 21 XML files.
 */
package com.lanlevio.buyup.ui;

import android.Manifest;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.lidroid.xutils.util.LogUtils;
import com.mylhyl.circledialog.CircleDialog;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.BaseFragment;
import com.lanlevio.buyup.base.BaseMainActivity;
import com.lanlevio.buyup.broadcastreceiver.HomeKeyEventBroadcastReceiver;
import com.lanlevio.buyup.domain.GoogleCloudMessageToken;
import com.lanlevio.buyup.domain.GuideItem;
import com.lanlevio.buyup.domain.Result;
import com.lanlevio.buyup.domain.StartTipBean;
import com.lanlevio.buyup.floatwindow.FloatWindowManager;
import com.lanlevio.buyup.okhttp.OkDataCallback;
import com.lanlevio.buyup.okhttp.OkHttpUtil;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.LoginResult;
import com.lanlevio.buyup.rxretrofit.result.UpdateBrandResult;
import com.lanlevio.buyup.rxretrofit.result.UpdateGetuiClientIdResult;
import com.lanlevio.buyup.service.BackgroundService;
import com.lanlevio.buyup.ui.message.LatestMessageDetailActivity;
import com.lanlevio.buyup.ui.message.MessageFragment;
import com.lanlevio.buyup.ui.prelude.LoginActivity;
import com.lanlevio.buyup.utils.CacheUtils;
import com.lanlevio.buyup.okhttp.ServerAddress;
import com.lanlevio.buyup.utils.DownloadThread;
import com.lanlevio.buyup.utils.FormatUtil;
import com.lanlevio.buyup.utils.QiYuKfLoginAndLogoutUtil;
import com.ycbjie.ycupdatelib.UpdateFragment;
import com.ycbjie.ycupdatelib.UpdateUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Observer;

/**
 * Three callback roles meet here: tab changes arrive through onCheckedChanged, permission results
 * are routed by EasyPermissions, and network XML responses arrive through the OkDataCallback pair
 * getResultDataOk and nextActionOk, distinguished by the request code passed to each getData call.
 */
public class MainCenterActivity extends BaseMainActivity implements
        RadioGroup.OnCheckedChangeListener, EasyPermissions.PermissionCallbacks, OkDataCallback {
    private static final String TAG = "MainCenterActivity";
    /**
     * Compared against the result code in onActivityResult, where it only produces a log line.
     */
    public static final int REQUEST_CLOSE_ACTIVITY = 404;//关闭Activity

    private RadioButton rbHome;
    private RadioButton rbNew;
    private RadioButton rbMe;
    /**
     * Index 0 is home, 1 is messages, 2 is profile; switchTo, onCheckedChanged and the
     * notification-intent handling all rely on this order, so initFragment must fill the array
     * before any of them runs.
     */
    private BaseFragment[] baseFragment;
    private View newsBadgeView;
    /**
     * Millisecond time of the last back press that showed the exit prompt; it starts at 0, so the
     * first press always shows the prompt because any current time minus 0 exceeds 1000.
     */
    private long time;//退出应用计时

    /**
     * These codes are passed to OkHttpUtil.getData and come back unchanged in getResultDataOk and
     * nextActionOk, which branch on them; each value must stay distinct from the others.
     */
    private final int REQUEST_CODE_NOVICE_GUIDES = 888;//新手教学的请求码
    private final int REQUEST_CODE_START_TIPS = 881;//开机广告图与弹出式菜单窗
    private final int REQUEST_CODE_CHECK_APP_UPDATE = 883;//检查app有没有更新的请求码
    private final int REQUEST_CODE_CHECK_XML_UPDATE = 884;//检查xml有没有更新的请求码
    private final int REQUEST_CODE_STORAGE_PERIOD = 886;//获取各线路运送到香港后存放期限的请求码

    /**
     * Used only for the login started from switchTo; performOnClickRadioHome uses the literal 100
     * so that its result takes a separate branch in onActivityResult.
     */
    private final int INTENT_REQUEST_CODE_LOGIN = 99;//登录后的请求码
    /**
     * Records which locked tab (1 messages, 2 profile) sent the user to log in, so a successful
     * login can reopen that tab; it keeps its last value afterwards, and while still 0 a
     * successful login lands on home.
     */
    private int whichRadioButton;

    /**
     * Filled by the novice-guide response and exposed through getGuideItemList; null until that
     * response has been parsed.
     */
    private List<GuideItem> guideItemList;
    /**
     * Rebuilt on each startup-tip response; the whole list, not only the enabled entry, is handed
     * to the tip dialog.
     */
    private List<StartTipBean> startTipBeanList;
    /**
     * Set by the XML-version response, compared in nextActionOk, and written to the cache by the
     * last DownloadRunnable to finish.
     */
    private String remoteXmlVersion;
    /**
     * Restored from the stored JSON in responseAutoLogin; updateGooglePushToken clears its update
     * flag after the server accepts the token.
     */
    private GoogleCloudMessageToken googleCloudMessageToken;

    /**
     * These four hold the app-update XML values between parsing in getResultDataOk and the version
     * comparison in nextActionOk.
     */
    private String description;
    private String version;
    private String apkUrl;
    private int isForceUpdate;
    /**
     * Created by downloadXmlFile with one count per file; each DownloadRunnable reads this field
     * when it finishes, and the one that brings the count to zero saves the remote XML version.
     */
    private CountDownLatch countDownLatch;//计数
    private HomeKeyEventBroadcastReceiver homeKeyEventBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The URL ends in relationofwh_code_and_name.xml, the same file name that
        // parseAndSaveWarehouseName looks for in the private xml directory after an auto-login.
        new DownloadThread("https://www.buyuphk.com/xmlfiles/relationofwh_code_and_name.xml",MainCenterActivity.this).start();//注意顺序，先拿原始数据，再请求服务器
        // Lets any component that sends the "closeMainCenterActivity" broadcast finish this
        // activity; the receiver is unregistered in onDestroy.
        registerReceiver(broadcastReceiver, new IntentFilter("closeMainCenterActivity"));
        //启动服务
        Intent service = new Intent(this, BackgroundService.class);
        // Called on every onCreate; for a service that is already running, startService only
        // delivers another start request.
        startService(service);
    }

    /**
     * 切换不同的fragment
     *
     * @param position
     */
    private void switchTo(int position) {
        // All three fragments stay attached: a switch only hides two and shows one, so each keeps
        // its views and data between tabs. commitAllowingStateLoss avoids the exception a plain
        // commit throws after the state has been saved.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (position == 0) {
            //home
            transaction.hide(baseFragment[1]).hide(baseFragment[2])
                    .show(baseFragment[0])
                    .commitAllowingStateLoss();
        } else if (position == 1) {
            //站内信
            if (isLogin()) {
                transaction.hide(baseFragment[0]).hide(baseFragment[2])
                        .show(baseFragment[1])
                        .commitAllowingStateLoss();
            } else {
                // No transaction is committed on this path, so the previously shown fragment stays
                // visible while LoginActivity runs; onActivityResult uses this value to finish the
                // switch.
                whichRadioButton = 1;
                startActivityForResult(new Intent(MainCenterActivity.this, LoginActivity.class), INTENT_REQUEST_CODE_LOGIN);
            }
        } else if (position == 2) {
            //个人信息
            if (isLogin()) {
                transaction.hide(baseFragment[0]).hide(baseFragment[1])
                        .show(baseFragment[2])
                        .commitAllowingStateLoss();
            } else {
                whichRadioButton = 2;
                startActivityForResult(new Intent(MainCenterActivity.this, LoginActivity.class), INTENT_REQUEST_CODE_LOGIN);
            }
        }
    }

    /**
     * Checks the home tab, which runs switchTo(0) through onCheckedChanged, then opens the login
     * screen with request code 100; a successful result only broadcasts a refresh of the message
     * data.
     */
    public void performOnClickRadioHome() {
        rbHome.performClick();
        startActivityForResult(new Intent(MainCenterActivity.this, LoginActivity.class), 100);
    }

    @Override
    public void initView() {
        setMainContentView(R.layout.activity_main_center);

        RadioGroup rgContent = (RadioGroup) findViewById(R.id.rg_content_fragment);
        rbHome = (RadioButton) findViewById(R.id.rb_content_fragment_home);
        rbNew = (RadioButton) findViewById(R.id.rb_content_fragment_newscenter);
        rbMe = (RadioButton) findViewById(R.id.rb_content_fragment_me);
        newsBadgeView = findViewById(R.id.news_badge_view);
        rgContent.setOnCheckedChangeListener(this);

        //设置图片的位置
        RadioButton[] radioButtons = new RadioButton[]{rbHome, rbNew, rbMe};
        // Halves each tab's top icon because drawable sizes set in XML have no effect here.
        // Multiplying before dividing keeps integer math exact enough: a width of 75 gives 150 / 4
        // = 37, whereas 2 / 4 alone would be 0. Each button must have a top drawable or index 1 is
        // null.
        for (int i = 0; i < radioButtons.length; i++) {
            RadioButton r = radioButtons[i];
            //在xml中指定Drawable的大小无效,只能在代码中设置
            //获取RadioButton上面绑定的图片的值
            Drawable drawable[] = r.getCompoundDrawables(); //0:left,1:top,2:right:3:bottom
            //指定图片的大小
            Rect rect = new Rect(0, 0, drawable[1].getMinimumWidth() * 2 / 4, drawable[1].getMinimumHeight() * 2 / 4);//此种写法，可以按原图大小的比例设置图片的大小
            drawable[1].setBounds(rect);
            //把图片设置给RadioButton
            r.setCompoundDrawables(null, drawable[1], null, null);
        }


        //初始化Fragment
        initFragment();
        // Must come after initFragment, since switchTo dereferences the fragment array.
        switchTo(0);//默认只显示首页，站内信和个人信息先隐藏

        easyPermissionApply();

        //不管是第一次打开app还是在线访问，都拉取一次服务器服务器上面的数据
        initServerData();

        //检查每周期存放表数据是否需要更新xml
        checkIsGetStoragePeriod();

        //当在主页中断开app监听广播
        homeKeyEventBroadcastReceiver = new HomeKeyEventBroadcastReceiver();
        // Listens for the system-dialog-close broadcast and screen off, so
        // HomeKeyEventBroadcastReceiver can react when the user leaves the app from this screen;
        // unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        //接收系统屏幕的广播
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        registerReceiver(homeKeyEventBroadcastReceiver, intentFilter);


        //判断Android版本
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= 29) {
            activityManager.isBackgroundRestricted();
        }

        //判断Activity接收到的意图
        Intent intent = getIntent();
        // The launch intent picks the entry: the customer-service notification extra opens the
        // chat screen, while a newsid plus type pair opens a specific message.
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {
            ConsultSource consultSource = new ConsultSource("", "通知欄", "");
            Unicorn.openServiceActivity(MainCenterActivity.this, "在線客服", consultSource);//跳到与客服聊天的界面
        } else if (intent.hasExtra("newsid") && intent.hasExtra("type")) {
            String newsId = intent.getStringExtra("newsid");
            String type = intent.getStringExtra("type");
            Log.d(TAG, "打印newsid->" + newsId);
            Log.d(TAG, "打印type->" + type);
            if ((newsId != null) && (type != null)) {
                // The click runs switchTo(1) through onCheckedChanged; when not logged in that
                // opens LoginActivity, yet the detail screen below is still started. The cast
                // relies on index 1 holding the MessageFragment.
                rbNew.performClick();//先默认点击站内信
                MessageFragment messageFragment = (MessageFragment) baseFragment[1];
                messageFragment.performOnClick(type);//切换Tab标签的tab
                Intent detailIntent = new Intent(this, LatestMessageDetailActivity.class);
                detailIntent.putExtra("id", newsId);
                detailIntent.putExtra("type", type);
                //传递给下一个activity的memberNum
                SharedPreferences sharedPreferences = getSharedPreferences("common_shared_preference", MODE_PRIVATE);
                // Defaults to an empty string when no login has ever stored a member number.
                String memberNum = sharedPreferences.getString("membernum", "");
                detailIntent.putExtra("memberNum", memberNum);
                startActivity(detailIntent);
            }
        }

        //判断第一次打开app，默认打开悬浮窗口
        if (CacheUtils.getBoolean(MainCenterActivity.this, "isFirstOpen", true)) {
            CacheUtils.putBoolean(MainCenterActivity.this, "isFirstOpen", false);
            CacheUtils.putBoolean(MainCenterActivity.this, "isOpenFloatWindow", true);
            //显示悬浮窗
            FloatWindowManager.getInstance().applyOrShowFloatWindow(MainCenterActivity.this);
        } else {
            if (CacheUtils.getBoolean(MainCenterActivity.this, "isRemind", false)) {
                return;
            } else {
                if (CacheUtils.getBoolean(MainCenterActivity.this, "isOpenFloatWindow", false)) {
                    FloatWindowManager.getInstance().applyOrShowFloatWindow(MainCenterActivity.this);
                } else {
                    FloatWindowManager.getInstance().dismissWindow();
                }
            }
        }
    }

    /**
     * Looks only at the top task returned by getRunningTasks(1) and reports true when its top
     * activity belongs to another package; an empty list counts as not in the background.
     */
    public boolean isApplicationSentToBackground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void onPause() {
        // Closes the float window only when another package is on top, so moving between this
        // app's own screens keeps it open.
        if (isApplicationSentToBackground(this)) {
            Log.d("debug", "通过判断Activity堆栈关闭");
            //关闭悬浮窗
            FloatWindowManager.getInstance().dismissWindow();
        }
        super.onPause();
    }

    /**
     * The fragments are declared in the activity layout, so they are looked up by id rather than
     * created here; each must extend BaseFragment for the casts to succeed.
     */
    private void initFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        baseFragment = new BaseFragment[3];
        baseFragment[0] = (BaseFragment) fragmentManager.findFragmentById(R.id.MainPage_homefragment);
        baseFragment[1] = (BaseFragment) fragmentManager.findFragmentById(R.id.MainPage_messagefragment);
        baseFragment[2] = (BaseFragment) fragmentManager.findFragmentById(R.id.MainPage_mefragment);
    }


    @Override
    public void closeRefresh() {//这里无需刷新数据，所以为空
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps each radio button id to its fragment index; any other id does nothing.
        switch (checkedId) {
            case R.id.rb_content_fragment_home: {
                switchTo(0);
                break;
            }
            case R.id.rb_content_fragment_newscenter: {
                switchTo(1);
                break;
            }
            case R.id.rb_content_fragment_me: {
                switchTo(2);
                break;
            }
        }
    }

    //获取版本名
    public String getAppVersionName(Context context) {
        // Returns an empty string when the package manager gives a null or empty name or the
        // lookup throws; nextActionOk parses the result as a float.
        String versionName = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * The static download path is set before the fragment is shown so that the library uses it;
     * isForceUpdate of 1 makes the update mandatory, and any other value makes it optional.
     */
    private void updateApplication(String apkUrl, String description, int isForceUpdate) {//升级应用程序
        //设置下载最终的APK路径
        UpdateUtils.APP_UPDATE_DOWN_APK_PATH = "buyup" + File.separator + "downApk";
        //显示下载界面
        UpdateFragment.showFragment(MainCenterActivity.this, isForceUpdate == 1, ServerAddress.rewrite(apkUrl), "BupUp", description, "com.lanlevio.buyup");
    }

    /**
     * Clears the folder at the same relative path that updateApplication gives the update library,
     * under external storage. A directory is emptied of its direct children first because
     * File.delete cannot remove a non-empty directory; each delete result is only logged.
     */
    private void deleteDownloadFile() {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "buyup" + File.separator + "downApk");
        Log.d("debug", "路径----------->>>>>>>>>>>>" + file.getAbsolutePath());
        if (file.isDirectory()) {//文件夹中有文件时不能直接删除，先要把文件夹中的文件删除
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                File file1 = files[i];
                Log.d("debug", "debug删除目录---------->>>>>>>>>>" + file1.getName());
                boolean flag = file1.delete();
                Log.d("debug", "是否删除成功文件------>" + flag);

            }
            boolean flag2 = file.delete();
            Log.d("debug", "删除文件->" + flag2);
        } else if (file.exists()) {
            Log.d("debug", "删除文件1->" + file.delete());
        }
    }

    /**
     * True only when the cached flag equals "loginTrue"; an empty value or "loginFalse", which a
     * failed auto-login writes, both mean logged out.
     */
    private boolean isLogin() {
        String isSuccess = CacheUtils.getString(this, "loginIsTrue29", "");
        if (isSuccess.equals("")) {
            return false;
        } else {
            if (isSuccess.equals("loginTrue")) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 106) {
            data.getStringExtra("toSkip");
            data.getStringExtra("guoneicang");
        }
        if (resultCode == REQUEST_CLOSE_ACTIVITY) {
            LogUtils.i("请求码是修改密码页面");
        }
        // After a login started from switchTo, whichRadioButton picks the tab to reopen, and a
        // local broadcast asks that tab's fragment to reload now that a member is known.
        if (requestCode == INTENT_REQUEST_CODE_LOGIN && resultCode == RESULT_OK) {
            Log.d(TAG, "onActivityResult-->>成功登陆");
            if (whichRadioButton == 1) {
                rbNew.setChecked(true);
                switchTo(1);
                //站内信需要重新更新，所以得发送广播
                Intent intent = new Intent("refreshMessageData");
                LocalBroadcastManager.getInstance(MainCenterActivity.this).sendBroadcast(intent);
            } else if (whichRadioButton == 2) {
                rbMe.setChecked(true);
                switchTo(2);
                //我的界面数据需要重新更新，所以得发送广播
                Intent intent = new Intent("refreshMeData");
                LocalBroadcastManager.getInstance(MainCenterActivity.this).sendBroadcast(intent);
            } else {
                rbHome.setChecked(true);
            }
        } else if (requestCode == INTENT_REQUEST_CODE_LOGIN && resultCode == RESULT_CANCELED) {
            rbHome.setChecked(true);
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            Log.d("debug", "退出登录之后再重新登录，开始发送广播刷新私信消息");
            Intent intent = new Intent("refreshMessageData");
            LocalBroadcastManager.getInstance(MainCenterActivity.this).sendBroadcast(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses within one second exit. Example: a press at 5000 ms compares against 0,
        // shows the prompt and stores 5000; a press at 5600 gives 600, which is not over 1000, so
        // finish runs; a press at 6200 instead would give 1200 and prompt again. Returning true
        // consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //客户点击了返回键,记录当前时间
            long nowTime = System.currentTimeMillis();
            if (nowTime - time > 1000) {
                //如果两次按下的时间差大于1秒，则提示再次按下退出，同时记录当前的系统时间
                Snackbar.make(findViewById(R.id.mainpage_menu_root_LinearLayout), "再按一次退出", Snackbar.LENGTH_SHORT).show();
                time = System.currentTimeMillis();
            } else {
                //如果两次按下的时间差小于1秒，则退出应用
                finish();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            Log.d("debug", "按下了home键");//并不是全部安卓设备都有Home键
            //关闭悬浮窗
            FloatWindowManager.getInstance().dismissWindow();
        }
        return super.onKeyDown(keyCode, event);// 处理其它按键的事件
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions maps the raw result to onPermissionsGranted or onPermissionsDenied
        // below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Denied permissions are only logged; nothing in this class asks again or blocks the
        // screen.
        for (String str : perms) {
            Log.d(TAG, "被拒绝的权限" + str);
        }
    }

    /**
     * Initialized with the instance, so it is already non-null when onCreate registers it and when
     * onDestroy unregisters it.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("debug", "收到终止MainCenterActivity的广播");
            finish();
        }
    };

    private void easyPermissionApply() {
        // hasPermissions is true only when every listed permission is held; if any one is missing,
        // all five are requested together under request code 1 with the location rationale text.
        String[] perms = {Manifest.permission.LOCATION_HARDWARE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "請允許權限用於定位",
                    1, perms);
        }
    }

    /**
     * The three requests run independently and may answer in any order, which is safe because each
     * response writes its own fields and nextActionOk branches on the request code.
     */
    private void initServerData() {
        //联网
        OkHttpUtil okHttpUtil = OkHttpUtil.getInstance();
        okHttpUtil.getData("https://2000.buyuphk.com/xml/novice_guides.xml", this, MainCenterActivity.this, REQUEST_CODE_NOVICE_GUIDES, "xml", false);//请求新手教学xml文件
        okHttpUtil.getData("https://2000.buyuphk.com/xml/updata.xml", this, MainCenterActivity.this, REQUEST_CODE_CHECK_APP_UPDATE, "xml", false);//请求检查app更新的xml文件
        okHttpUtil.getData("https://2000.buyuphk.com/xml/update.xml", this, MainCenterActivity.this, REQUEST_CODE_CHECK_XML_UPDATE, "xml", false);//请求检查xml更新的xml文件

        //发起自动登录
        String loginIsTrue = CacheUtils.getString(MainCenterActivity.this, "loginIsTrue29", "");
        // Same test as isLogin: auto-login runs only when the cached flag is exactly "loginTrue".
        if (!loginIsTrue.equals("") && loginIsTrue.equals("loginTrue")) {
            autoLogin();
        }
    }

    @Override
    public int getResultDataOk(int requestCode, JSONObject jsonObject, String str) {
        return 0;
    }

    /**
     * Parses a response by request code and returns 1 after a parse; the update branches in
     * nextActionOk act only when their code is 1. Any request code not listed here returns 0.
     */
    @Override
    public int getResultDataOk(int requestCode, Element element, String str) {
        if (requestCode == REQUEST_CODE_NOVICE_GUIDES) {
            NodeList guideitems = element.getElementsByTagName("guide_item");
            guideItemList = new ArrayList<>();
            for (int i = 0; i < guideitems.getLength(); i++) {
                Element guideItemEle = (Element) guideitems.item(i);
                String name = guideItemEle.getAttribute("name");
                // These two guide items are dropped from the list by name.
                if ((name.equals("派送上門")) || name.equals("門市自取")) {
                    continue;
                }
                List<String> items = new ArrayList<>();
                // getElementsByTagName matches every descendant named "items", not only direct
                // children.
                NodeList itemNodeList = guideItemEle.getElementsByTagName("items");
                for (int j = 0; j < itemNodeList.getLength(); j++) {
                    Element item = (Element) itemNodeList.item(j);
                    items.add(item.getTextContent());
                }
                GuideItem guideItem = new GuideItem();
                guideItem.setName(name);
                guideItem.setItems(items);
                guideItemList.add(guideItem);
            }
            return 1;
        } else if (requestCode == REQUEST_CODE_START_TIPS) {
            // Each Start_Tip must contain all seven child elements and an integer Tipsenable; a
            // missing element leaves item(0) null and the getTextContent call throws.
            NodeList startTipNodeList = element.getElementsByTagName("Start_Tip");
            startTipBeanList = new ArrayList<>();
            for (int i = 0; i < startTipNodeList.getLength(); i++) {
                Element item = (Element) startTipNodeList.item(i);
                Element tiptypeElement = (Element) item.getElementsByTagName("Tiptype").item(0);
                Element tipsenableElement = (Element) item.getElementsByTagName("Tipsenable").item(0);
                Element tipstitleElement = (Element) item.getElementsByTagName("Tipstitle").item(0);
                Element tipcontentElement = (Element) item.getElementsByTagName("Tipcontent").item(0);
                Element tipimageElement = (Element) item.getElementsByTagName("Tipimage").item(0);
                Element tipdetailpageElement = (Element) item.getElementsByTagName("Tipdetailpage").item(0);
                Element possessTipTypeElement = (Element) item.getElementsByTagName("Tips_UserGroup").item(0);
                StartTipBean tipBean = new StartTipBean();
                tipBean.setTiptype(tiptypeElement.getTextContent());
                tipBean.setTipsenable(Integer.valueOf(tipsenableElement.getTextContent()).intValue());
                tipBean.setTipstitle(tipstitleElement.getTextContent());
                tipBean.setTipcontent(tipcontentElement.getTextContent());
                tipBean.setTipimage(tipimageElement.getTextContent());
                tipBean.setTipdetailpage(tipdetailpageElement.getTextContent());
                tipBean.setTips_UserGroup(possessTipTypeElement.getTextContent());
                startTipBeanList.add(tipBean);
            }
            return 1;
        } else if (requestCode == REQUEST_CODE_CHECK_APP_UPDATE) {
            //检查android系统app有没有更新
            version = element.getElementsByTagName("version").item(0).getTextContent();//xml文件里面配置的app版本名称
            description = element.getElementsByTagName("description").item(0).getTextContent();//app更新的描述
            apkUrl = element.getElementsByTagName("apkurl").item(0).getTextContent();//Apk的下载地址
            isForceUpdate = Integer.valueOf(element.getElementsByTagName("ismandatory_update").item(0).getTextContent()).intValue();//是否强制更新
            return 1;
        } else if (requestCode == REQUEST_CODE_CHECK_XML_UPDATE) {
            // The response must contain a version element, or item(0) is null and the call throws.
            remoteXmlVersion = element.getElementsByTagName("version").item(0).getTextContent();
            if (remoteXmlVersion != null) {
                return 1;
            } else {
                return -1;
            }
        } else if (requestCode == REQUEST_CODE_STORAGE_PERIOD) {
            //解析存放期限xml
            Log.d("debug_download_xml", "打印返回的结果" + str);
            // Only the entries named OSTOHK and CNTOHK are kept; if a name repeats, the later
            // entry's period overwrites the earlier one in the same editor.
            NodeList node = element.getElementsByTagName("businessline");
            //保存到本地缓存中
            SharedPreferences buyupXmlSp = getSharedPreferences("buyupXML", MODE_PRIVATE);
            SharedPreferences.Editor editor = buyupXmlSp.edit();
            for (int i = 0; i < node.getLength(); i++) {
                Element item = (Element) node.item(i);
                String name = item.getAttribute("name");
                String storage_period = item.getAttribute("storage_period");
                String remark = item.getAttribute("remark");
                Log.d("debug_download_xml", "打印remark" + remark);
                if (name.equals("OSTOHK")) {
                    //海外运到香港，存放期限
                    editor.putString("OSTOHK", storage_period);
                }
                if (name.equals("CNTOHK")) {
                    //国内运到香港，存放期限
                    editor.putString("CNTOHK", storage_period);
                }
            }
            //存储当日第一次时间
            long everyDayFirstDownloadTime = System.currentTimeMillis();
            // This stamp is what checkIsGetStoragePeriod reads; it is written only after a parse,
            // so a request that fails leaves the old stamp and the fetch runs again on the next
            // launch.
            editor.putLong("everyDayFirstDownloadTime", everyDayFirstDownloadTime);
            editor.commit();
            return 1;
        }
        return 0;
    }

    @Override
    public void nextActionOk(int requestCode, int code) {
        if (requestCode == REQUEST_CODE_NOVICE_GUIDES) {
            Log.d("debug", "这里什么事都不干，只是预加载数据");
            // The guide list is only logged here; it stays in the field for callers of
            // getGuideItemList.
            for (int i = 0; i < guideItemList.size(); i++) {
                Log.d("debug", "--->>>预加载新手教学的数据--->>>" + guideItemList.get(i).getName());
            }
        } else if (requestCode == REQUEST_CODE_START_TIPS) {
            // Uses the first tip with Tipsenable 1 and shows the dialog only when that tip's user
            // group equals the usergroup cached by responseAutoLogin; with no enabled tip nothing
            // happens.
            if (startTipBeanList.size() < 1) {
                return;
            } else {
                StartTipBean startTipBean = null;
                for (int i = 0; i < startTipBeanList.size(); i++) {
                    StartTipBean tipBean = startTipBeanList.get(i);
                    if (tipBean.getTipsenable() == 1) {//拿到当前正在启用的广告图版本
                        startTipBean = tipBean;
                        break;
                    }
                }
                if (startTipBean != null) {
                    //比较服务器端返回的该用户所属的组，跟之前得到的是否相同
                    SharedPreferences sharedPreferences = getSharedPreferences("common_shared_preference", MODE_PRIVATE);
                    String usergroup = sharedPreferences.getString("usergroup", "");
                    if (usergroup.equals(startTipBean.getTips_UserGroup())) {//用户组相同
                        displayStartTip();//每天开机显示一次广告图
                    } else {
                        return;
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_CHECK_APP_UPDATE && code == 1) {
            // Version names are compared as floats, for example server "2.5" against local "2.4"
            // triggers the update; text that is not a number makes Float.valueOf throw.
            float serverVersion = Float.valueOf(version);
            float localVersion = Float.valueOf(getAppVersionName(MainCenterActivity.this));
            if (serverVersion > localVersion) {
                deleteDownloadFile();//删除APK下载目录的文件,需要动态申请读写权限
                updateApplication(apkUrl, description, isForceUpdate);
            } else {
                Log.d("debug", "版本名相等");
            }
        } else if (requestCode == REQUEST_CODE_CHECK_XML_UPDATE && code == 1) {
            // When both versions are numeric, only a newer remote version triggers a download:
            // local 1.2 and remote 1.3 download, local 1.3 and remote 1.2 do not. Otherwise any
            // textual difference triggers it, in either direction.
            String localXmlVersion = CacheUtils.getString(MainCenterActivity.this, "xml_version_code", "");
            if (FormatUtil.isNumber(localXmlVersion) && FormatUtil.isNumber(remoteXmlVersion)) {
                Log.d("debug", "浮点型判断xml版本号的大小");
                float localF = Float.valueOf(localXmlVersion);
                float remoteF = Float.valueOf(remoteXmlVersion);
                if (remoteF > localF) {
                    //服务器版本比本地高，更新
                    downloadXmlFile();
                }
            } else {
                Log.d("debug", "字符串型判断xml版本号是否相等");
                if (!localXmlVersion.equals(remoteXmlVersion)) {
                    downloadXmlFile();
                }
            }
        }
    }


    /**
     * Returns null until the novice-guide response has been parsed.
     */
    public List<GuideItem> getGuideItemList() {
        return guideItemList;
    }

    /**
     * Shows the tip dialog at most once per local day. The stored time minus its hours, minutes
     * and seconds gives that day's midnight, and 24 hours later is the next midnight: a stamp of
     * 14:30:15 subtracts 52215 s; an opening at 23:00 the same day shows nothing, while 08:00 the
     * next day shows the dialog. The milliseconds of the stamp are not subtracted, so the computed
     * midnight can be up to a second late. A stamp of 0 means never shown, and the dialog appears
     * at once.
     */
    private void displayStartTip() {
        SharedPreferences sharedPreferences = getSharedPreferences("buyupXML", MODE_PRIVATE);
        long todayOpenTime = sharedPreferences.getLong("todayOpenTime", 0);//上次打开时间，如果不为空，则拿当天的开始时间戳，和当天的结束时间戳，与当前时间做比较
        long nowm_s = System.currentTimeMillis();
        if (todayOpenTime != 0) {//数据不为空
            Date date = new Date(todayOpenTime);//返回结果以毫秒为单位
            int hours = date.getHours();
            int minutes = date.getMinutes();
            int seconds = date.getSeconds();
            long hoursToseconds = hours * 60 * 60;
            long minutesToSeconds = minutes * 60;
            long oneDayBeforeDawnSeconds = hoursToseconds + minutesToSeconds + seconds;//精确到秒
            long todayOpenTimeDawn = todayOpenTime - oneDayBeforeDawnSeconds * 1000;//转换成毫秒
            long whoTemrroraDawn = todayOpenTimeDawn + (24 * 60 * 60 * 1000);//未来的一天的开始时间戳
            Log.d("debug", "MainCenterActivity中打印-->一天的开始毫秒-->>" + todayOpenTimeDawn);
            Log.d("debug", "MainCenterActivity中打印-->>未来的一天的开始毫秒-->>" + whoTemrroraDawn);
            long currTimeMillis = System.currentTimeMillis();
            if (currTimeMillis > whoTemrroraDawn) { //如果当前时间大于明天的开始毫秒
                Log.d("debug", "MainCenterActivity中打印-->超过凌晨，打开广告图");
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", (Serializable) startTipBeanList);
                NormalStartTipDialogFragment normalStartTipDialogFragment = new NormalStartTipDialogFragment();
                normalStartTipDialogFragment.setArguments(bundle);
                normalStartTipDialogFragment.show(getSupportFragmentManager());
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Stores the showing time, which becomes the reference day for the next check.
                editor.putLong("todayOpenTime", nowm_s);
                editor.commit();
            } else {
                Log.d("debug", "MainCenterActivity中打印-->还是当日，不打开广告图");
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", (Serializable) startTipBeanList);
            NormalStartTipDialogFragment normalStartTipDialogFragment = new NormalStartTipDialogFragment();
            normalStartTipDialogFragment.setArguments(bundle);
            normalStartTipDialogFragment.show(getSupportFragmentManager());
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong("todayOpenTime", nowm_s);
            editor.commit();
        }
    }

    /**
     * Fetches the storage-period XML when no download stamp exists or when the current time has
     * reached the midnight after the stamp's day, using the same midnight calculation as
     * displayStartTip; before that midnight it only logs.
     */
    private void checkIsGetStoragePeriod() {
        SharedPreferences sharedPreferences = getSharedPreferences("buyupXML", MODE_PRIVATE);
        long everyDayFirstDownloadTime = sharedPreferences.getLong("everyDayFirstDownloadTime", 0);
        if (everyDayFirstDownloadTime == 0) {
            //未曾请求过服务器,发起网络请求
            OkHttpUtil.getInstance().getData("https://www.buyuphk.com/xmlfiles/storage_period.xml", this, MainCenterActivity.this, REQUEST_CODE_STORAGE_PERIOD, "xml", false);
        } else {
            //儲存過當日第一次的時間
            Date date = new Date(everyDayFirstDownloadTime);//返回结果以毫秒为单位
            int hours = date.getHours();
            int minutes = date.getMinutes();
            int seconds = date.getSeconds();
            long hoursToseconds = hours * 60 * 60;
            long minutesToSeconds = minutes * 60;
            long oneDayBeforeDawnSeconds = hoursToseconds + minutesToSeconds + seconds;//精确到秒
            long todayOpenTimeDawn = everyDayFirstDownloadTime - oneDayBeforeDawnSeconds * 1000;//转换成毫秒
            long whoTemrroraDawn = todayOpenTimeDawn + (24 * 60 * 60 * 1000);//未来的一天的开始时间戳
            long currTimeMillis = System.currentTimeMillis();
            if (currTimeMillis < whoTemrroraDawn) {
                Log.d("debug_download_xml", "还是当日，不用下载");
            } else {
                OkHttpUtil.getInstance().getData("https://www.buyuphk.com/xmlfiles/storage_period.xml", this, MainCenterActivity.this, REQUEST_CODE_STORAGE_PERIOD, "xml", false);
            }
        }
    }

    /**
     * 获取Firebase推送令牌，与本地缓存的不同时更新到集运服务器
     */
    private void retrieveGoogleCloudMessageToken() {
        // Uploads the current Firebase token only when it differs from firebasetoken_android,
        // which responseAutoLogin copies from the login result, so the comparison is against the
        // server's last known token. Failed tasks and empty tokens are only logged.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                            Log.w(TAG, "拉取FCM注册令牌失败");
                            return;
                        }
                        // Get new FCM registration token
                        String token = task.getResult();
                        if (token != null && !token.equals("")) {
                            Log.w(TAG, "每天更新一次推送token到集运服务器->" + token);
                            //获得旧的token,如果一样，不用向服务器更新token
                            SharedPreferences sharedPreferences = getSharedPreferences("common_shared_preference", MODE_PRIVATE);
                            String firebasetoken_android = sharedPreferences.getString("firebasetoken_android", "");
                            if (!token.equals(firebasetoken_android)) {
                                Log.d(TAG, "Firebase令牌不一样，开始向服务器更新");
                                updateGooglePushToken(token);
                            } else {
                                Log.d(TAG, "Firebase令牌一样的，不用向服务器更新");
                            }
                        } else {
                            Log.w(TAG, "retrieve检索Google云消息令牌为空");
                        }
                    }
                });
    }

    /**
     * 下载一个xml文件并保存到本地的xml文件夹中
     */
    protected class DownloadRunnable implements Runnable {
        /**
         * Derives the file name from the text after the last slash of the URL, for example
         * ".../hkarea.xml" becomes "hkarea.xml", and saves it in the app's private directory named
         * "xml", which getDir creates when it does not exist.
         */
        private final Context context;
        private final String downloadUrl;//下载路径
        private final String saveFilePath;//保存在xml的文件夹路径

        DownloadRunnable(Context context, String downloadUrl) {
            this.context = context;
            this.downloadUrl = downloadUrl;
            String fileName = this.downloadUrl.substring(this.downloadUrl.lastIndexOf("/") + 1, this.downloadUrl.length());//截取由路径名转化成xml的文件名
            this.saveFilePath = context.getDir("xml", Context.MODE_PRIVATE).getAbsolutePath() + File.separator + fileName;
            File file = new File(fileName);
            if (file.exists()) {//如果本地存在，就把它删除
                boolean deleteSuccess = file.delete();
                Log.d("debug", "如果本地存在，就把它删除->" + deleteSuccess);
            }
        }

        @Override
        public void run() {
            try {
                // Streams the response in 1 KB chunks; FileOutputStream truncates any existing
                // file, so a finished download replaces the previous copy.
                URL url = new URL(ServerAddress.rewrite(downloadUrl));
                URLConnection urlCon = url.openConnection();
                InputStream iStream = urlCon.getInputStream();
                FileOutputStream fos = new FileOutputStream(saveFilePath);
                byte[] buffer = new byte[1024];
                int length = 0;
                while ((length = iStream.read(buffer)) != -1) {//当拉取完最后一部数据时，返回-1，结束循环
                    fos.write(buffer, 0, length);
                }
                iStream.close();
                fos.close();

            } catch (IOException e) {
                e.printStackTrace();
                new File(saveFilePath).delete();
                return;
            }
            // The count is read after decrementing, so more than one thread may see zero if they
            // finish close together; each then writes the same remote version.
            countDownLatch.countDown();
            if (countDownLatch.getCount() == (long) 0) {//最后一个完成的线程，将远程的xml的版本信息存储到本地
                CacheUtils.putString(context, "xml_version_code", remoteXmlVersion);
            }
        }
    }

    /**
     * Queues the 21 XML downloads on a pool of five threads with a latch of the same size; only
     * when every download succeeds is the new XML version cached.
     */
    private void downloadXmlFile() {
        //保存名称是拉取地址中的最后部分
        String[] downloadUrls = new String[]{
                "https://www.buyuphk.com/xmlfiles/CN_warehouselist.xml",
                "https://2000.buyuphk.com/xml/help_getcash.xml",
                "https://2000.buyuphk.com/xml/help_getintegral.xml",
                "https://2000.buyuphk.com/xml/help_title.xml",
                "https://2000.buyuphk.com/xml/info.xml",
                "https://2000.buyuphk.com/xml/question.xml",
                "https://2000.buyuphk.com/xml/OS_info.xml",
                "https://2000.buyuphk.com/xml/OS_question.xml",
                "https://www.buyuphk.com/xmlfiles/hkarea.xml",
                "https://www.buyuphk.com/xmlfiles/limitunit.xml",
                "https://www.buyuphk.com/xmlfiles/country.xml",
                "https://www.buyuphk.com/xmlfiles/expresscomlist_cn.xml",
                "https://www.buyuphk.com/xmlfiles/goodstype_hw.xml",
                "https://www.buyuphk.com/xmlfiles/OS_goodstype.xml",
                "https://www.buyuphk.com/xmlfiles/province.xml",
                "https://www.buyuphk.com/xmlfiles/storage_period.xml",
                "https://www.buyuphk.com/xmlfiles/expresscomlist_gbr.xml",
                "https://www.buyuphk.com/xmlfiles/expresscomlist_jpn.xml",
                "https://www.buyuphk.com/xmlfiles/expresscomlist_twd.xml",
                "https://www.buyuphk.com/xmlfiles/expresscomlist_usa.xml",
                "https://www.buyuphk.com/xmlfiles/logistics_trans.xml",
        };
        ExecutorService threadPool = Executors.newFixedThreadPool(5);
        countDownLatch = new CountDownLatch(downloadUrls.length);//计数加
        for (int i = 0; i < downloadUrls.length; i++) {
            Runnable runnable = new DownloadRunnable(this, downloadUrls[i]);
            threadPool.execute(runnable);
        }
        // shutdown does not wait; this method returns at once while the queued downloads continue
        // on the pool's threads.
        threadPool.shutdown();//不再接收新的任务，已提交的任务继续执行
    }

    /**
     * A state of 0 hides the message badge; any other value shows it.
     */
    public void setNewsBadgeState(int state) {
        if (state == 0) {
            newsBadgeView.setVisibility(View.GONE);
        } else {
            newsBadgeView.setVisibility(View.VISIBLE);
        }
    }

    //不管用户登录与没有登录，都可以更新token到服务器中
    public void updateGooglePushToken(String token) {
        // The result is handled asynchronously. On success "1", the stored token JSON is rewritten
        // with its update flag cleared, but only when googleCloudMessageToken is set and flagged;
        // tokens uploaded from retrieveGoogleCloudMessageToken leave the stored JSON unchanged.
        // Errors show their message in a toast.
        Log.d("debug", "主界面开始更新令牌");
        NetDataLoader netDataLoader = new NetDataLoader(MainCenterActivity.this);
        netDataLoader.updateGooglePushToken(token)
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Toast.makeText(MainCenterActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Result result) {
                        if (result.getSuccess().equals("1")) {//更新成功，然后再把isUpdate状态在本地内置改为false
                            Log.d("debug", "主界面更新推送令牌成功");
                            if (googleCloudMessageToken != null) {
                                if (googleCloudMessageToken.isUpdate()) {
                                    googleCloudMessageToken.setUpdate(false);
                                    String jsonString = new Gson().toJson(googleCloudMessageToken);
                                    SharedPreferences sharedPreferences = getSharedPreferences("common_shared_preference", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putString("google_cloud_message_token", jsonString);
                                    editor.commit();
                                }
                            }
                        }
                    }
                });
    }

    //每次登录都会返回客户所属的中国仓库代码(allocate_warehouse_cn)，从本地xml中解析出仓库名称并缓存
    private void parseAndSaveWarehouseName(String shortcode) {
        //获得文件
        File directory = getDir("xml", MODE_PRIVATE);
        File[] files = directory.listFiles();
        for (File file : files) {
            if (file.getName().equals("relationofwh_code_and_name.xml")) {//当本地存储的是该xml文件名时
                //把文件中的内容解析出来
                DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
                try {
                    DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
                    Document document = documentBuilder.parse(file);
                    Element root = document.getDocumentElement();
                    NodeList nodeList = root.getElementsByTagName("warehouse");
                    for (int i = 0; i < nodeList.getLength(); i++) {
                        Element element = (Element) nodeList.item(i);
                        String short_code = element.getAttribute("shortcode");
                        if (shortcode.equals(short_code)) {
                            String name = element.getAttribute("name");
                            SharedPreferences sharedPreferences = getSharedPreferences("common_shared_preference", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            Log.d(MainCenterActivity.class.getSimpleName(), "储存的客人属于哪个中国仓库：" + name);
                            editor.putString("belong_warehouse", name);
                            editor.commit();
                        }
                    }
                } catch (ParserConfigurationException e) {
                    e.printStackTrace();
                } catch (SAXException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Only one file can match the name, so the search stops after handling it.
                break;
            }
        }
    }

    //通知提醒设置窗
    private void againTipsNotificationsSetting() {
        SharedPreferences sharedPreferences = getSharedPreferences("common_shared_preference", MODE_PRIVATE);
        boolean againTipsNotification = sharedPreferences.getBoolean("again_tips_notification_setting", false);
        //当用户未选择不再提醒时，可以实时检测通知的提醒等级
        if (!againTipsNotification) {
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(MainCenterActivity.this);
            int ImportanceInt = notificationManagerCompat.getImportance();
            if (ImportanceInt == NotificationManagerCompat.IMPORTANCE_NONE) {
                Log.d("debug", "通知重要等级->none");
                showGuideSettingAlertDialog("None");
            } else if (ImportanceInt == NotificationManagerCompat.IMPORTANCE_MIN) {
                Log.d("debug", "通知重要等级->min");
                showGuideSettingAlertDialog("Min");
            } else if (ImportanceInt == NotificationManagerCompat.IMPORTANCE_LOW) {
                Log.d("debug", "通知重要等级->low");
                showGuideSettingAlertDialog("Low");
            } else if (ImportanceInt == NotificationManagerCompat.IMPORTANCE_DEFAULT) {
                Log.d("debug", "通知重要等级->default");
            } else if (ImportanceInt == NotificationManagerCompat.IMPORTANCE_HIGH) {
                Log.d("debug", "通知重要等级->high");
            } else if (ImportanceInt == NotificationManagerCompat.IMPORTANCE_MAX) {
                Log.d("debug", "通知重要等级->max");
            } else {
                Log.d("debug", "未指定通知重要等级");
            }
        } else {
            Log.d("debug", "不再提醒");
        }
    }

    private void showGuideSettingAlertDialog(String name) {
        // The negative button stores the never-remind flag read by againTipsNotificationsSetting;
        // the positive button opens this app's notification settings, with the package and uid
        // passed as extras.
        String alertDialogContent = "你手機的通知等級為：" + name + ",為了能及時收到BUYUP的集運消息,請調整為High";
        new CircleDialog.Builder(MainCenterActivity.this)
                .setText(alertDialogContent)
                .setNegative("不再提醒", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //缓存之，下次进入不执行
                        SharedPreferences sharedPreferences = getSharedPreferences("common_shared_preference", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.remove("again_tips_notification_setting");
                        editor.putBoolean("again_tips_notification_setting", true);
                        editor.commit();
                    }
                })
                .setPositive("系統設置", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        //注意，此处就跟Settings.ACTION_APP_NOTIFICATION_SETTINGS是同一个意思
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("app_package", getPackageName());
                        intent.putExtra("app_uid", getApplicationInfo().uid);
                        startActivity(intent);
                    }
                })
                .show();
    }

    //检查品牌更新
    private void checkAndUpdateBrand(String mobile_phone_brand) {
        // Sends the current Build.BRAND whenever it differs from the brand the server returned at
        // login, including when the server value is null; the response and errors are not acted on
        // beyond a stack trace.
        if (!Build.BRAND.equals(mobile_phone_brand)) {//当服务器中记录的手机品牌不等于本地当前运行app的手机品牌时
            NetDataLoader netDataLoader = new NetDataLoader(this);
            netDataLoader.updateBrand(Build.BRAND)
                    .subscribe(new Observer<UpdateBrandResult>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(UpdateBrandResult updateBrandResult) {
                        }
                    });
        }
    }

    //检查app推送到集运服务器上的clientId
    private void checkAndUpdateGetuiClientId(String getui_registration_id) {
        // The push SDK's live client id takes precedence over the cached "clientid" value, which
        // is used when the SDK returns null; the chosen id is sent only when it differs from the
        // server's. Example: SDK null, cached "abc", server "abd" sends "abc". The cache itself is
        // not rewritten here.
        String getuiClientId = PushManager.getInstance().getClientid(this);
        //获取本地缓存的最新客户端id注册码
        SharedPreferences sharedPreferences = getSharedPreferences("common_shared_preference", MODE_PRIVATE);
        String currentClientId = sharedPreferences.getString("clientid", "");
        if (getuiClientId != null) {
            if (!getuiClientId.equals(currentClientId)) {
                //getuiClientId覆盖currentClientId
                currentClientId = getuiClientId;
            }
        }
        if (!currentClientId.equals(getui_registration_id)) {
            NetDataLoader netDataLoader = new NetDataLoader(this);
            netDataLoader.updateGetuiClientId(currentClientId)
                    .subscribe(new Observer<UpdateGetuiClientIdResult>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(UpdateGetuiClientIdResult updateGetuiClientIdResult) {
                        }
                    });
        }
    }

    /**
     * Logs in with the email and password kept in preferences; a network error is only printed, so
     * the cached login flag keeps its previous value.
     */
    private void autoLogin() {
        SharedPreferences sharedPreferences = getSharedPreferences("common_shared_preference", MODE_PRIVATE);
        String email = sharedPreferences.getString("original_email", "");
        String password = sharedPreferences.getString("original_password", "");
        Log.d("debug", "自动登录用到的email:" + email);
        NetDataLoader netDataLoader = new NetDataLoader(this);
        netDataLoader.login(email, password)
                .subscribe(new Observer<LoginResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(LoginResult loginResult) {
                        responseAutoLogin(loginResult);
                    }
                });
    }

    /**
     * On success "1", the profile fields are committed before parseAndSaveWarehouseName and before
     * the startup-tip request, because the warehouse lookup uses the login result and nextActionOk
     * compares tips against the freshly saved usergroup. On failure the login flag becomes
     * "loginFalse", the server message is shown and the login screen opens.
     */
    private void responseAutoLogin(LoginResult loginResult) {
        String success = loginResult.getSuccess();
        if (success.equals("1")) {
            //检查品牌的是否一致
            checkAndUpdateBrand(loginResult.getMobile_phone_brand());

            //检查集运服务器上本地缓存的CientId，如果不相同就修改
            checkAndUpdateGetuiClientId(loginResult.getGetui_registration_id());

            //把数据保存在本地缓存中
            SharedPreferences sharedPreferences = getSharedPreferences("common_shared_preference", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("membernum", loginResult.getMembernum());
            editor.putString("after_login_email", loginResult.getUsername());
            editor.putString("customer_tel", loginResult.getCustomer_tel());
            editor.putString("usergroup", loginResult.getUsergroup());
            editor.putString("is_display_origination_exps_push_to_account", loginResult.getExps_push_to_account_disable());
            editor.putString("firebasetoken_android", loginResult.getFirebasetoken_android());
            editor.putString("allocate_warehouse_cn", loginResult.getAllocate_warehouse_cn());
            editor.putString("membershortchars", loginResult.getMembershortchars());
            editor.putString("blacklist", loginResult.getBlacklist());
            editor.putString("nick_name", loginResult.getNickname());
            editor.putString("wangwang", loginResult.getWangwang());
            editor.commit();
            parseAndSaveWarehouseName(loginResult.getAllocate_warehouse_cn());

            //手动存储是否已经登录过了
            CacheUtils.putString(UIUtils.getContext(), "loginIsTrue29", "loginTrue");

            //登录客服
            QiYuKfLoginAndLogoutUtil.getInstance().customerLogin(this);

            //google_token
            String googleTokenJson = sharedPreferences.getString("google_cloud_message_token", "");
            Log.d("debug", "打印Google令牌->" + googleTokenJson);
            // With no stored token JSON the token is fetched from Firebase; a stored token flagged
            // for update is uploaded directly; otherwise the current token is fetched and compared
            // with the server's copy.
            if (googleTokenJson == null || googleTokenJson.equals("")) {//从Firebase取回token
                retrieveGoogleCloudMessageToken();
            } else {
                Gson gson = new Gson();
                googleCloudMessageToken = gson.fromJson(googleTokenJson, GoogleCloudMessageToken.class);
                if (googleCloudMessageToken.isUpdate()) {
                    //如果需要更新，则直接向服务器提交更新
                    updateGooglePushToken(googleCloudMessageToken.getToken());
                } else {
                    retrieveGoogleCloudMessageToken();
                }
            }

            //登录成功后拉取服务器中的广告图
            OkHttpUtil.getInstance().getData("https://2000.buyuphk.com/xml/Start_Tips.xml", this, MainCenterActivity.this, REQUEST_CODE_START_TIPS, "xml", false);//请求开机广告图xml文件

        } else {
            CacheUtils.putString(UIUtils.getContext(), "loginIsTrue29", "loginFalse");

            Toast.makeText(MainCenterActivity.this, loginResult.getMsg(), Toast.LENGTH_SHORT).show();
            //跳到登录页
            Intent intent = new Intent(MainCenterActivity.this, LoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the float window and unregisters both receivers registered during creation.
        super.onDestroy();
        //关闭悬浮窗
        FloatWindowManager.getInstance().dismissWindow();
        if (homeKeyEventBroadcastReceiver != null) {
            unregisterReceiver(homeKeyEventBroadcastReceiver);
        }
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }
}
