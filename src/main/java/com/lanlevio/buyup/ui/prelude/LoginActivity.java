/*
 * Handles sign-in. onCreate starts a DownloadThread for the warehouse XML, initView reads the
 * changePassword extra, and initUi fills the fields with the email and password saved after the
 * last successful login. A login click checks both fields, shows a progress dialog that cannot be
 * cancelled and subscribes to NetDataLoader.login. On success code "1", responseLogin saves the
 * account fields to common_shared_preference, starts the brand and client-id sync calls, looks up
 * the warehouse name in the downloaded XML, and then either refreshes the stored push token or
 * goes straight to toMainCenterActivity. The email and password fields are set by login and read
 * later by responseLogin.
 */
package com.lanlevio.buyup.ui.prelude;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.BaseMainActivity;
import com.lanlevio.buyup.domain.GoogleCloudMessageToken;
import com.lanlevio.buyup.domain.Result;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.LoginResult;
import com.lanlevio.buyup.rxretrofit.result.UpdateBrandResult;
import com.lanlevio.buyup.rxretrofit.result.UpdateGetuiClientIdResult;
import com.lanlevio.buyup.ui.MainCenterActivity;
import com.lanlevio.buyup.utils.CacheUtils;
import com.lanlevio.buyup.utils.DownloadThread;
import com.lanlevio.buyup.utils.QiYuKfLoginAndLogoutUtil;

import java.io.File;
import java.io.IOException;
import java.net.UnknownHostException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import rx.Observer;

public class LoginActivity extends BaseMainActivity {

    private EditText editTextEmail;
    private EditText editTextPassword;

    /**
     * The dialog is kept in a field so that the onError callback in login, and responseLogin, can
     * dismiss it later.
     */
    private AlertDialog alertDialog;

    /**
     * These hold the credentials of the attempt in progress. initUi first fills them from
     * preferences, login overwrites them, and responseLogin saves them only after the server
     * reports success.
     */
    private String email;
    private String password;
    /**
     * Read from the intent in initView, with a default of 0. When it equals 1,
     * toMainCenterActivity also starts MainCenterActivity before finishing; any other value only
     * finishes with RESULT_OK.
     */
    private int changePassword;

    /**
     * Parsed in responseLogin just before updateGooglePushToken runs. That method's onNext changes
     * this object and writes it back, so it must be set first.
     */
    private GoogleCloudMessageToken googleCloudMessageToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //下载城市对应的国内集货仓库xml文件
        DownloadThread thread = new DownloadThread("https://www.shop-portal.example/xmlfiles/relationofwh_code_and_name.xml", this);
        // start runs the download on its own thread, separate from the UI.
        // parseAndSaveWarehouseName later looks for a file with the same name in the app's private
        // xml directory.
        thread.start();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_login);

        setMainTitle(true);
        setMainTitle("登入");

        changePassword = getIntent().getIntExtra("changePassword", 0);

        initUi();
    }

    protected void initUi() {
        //登录按钮
        Button loginButton = (Button) findViewById(R.id.login_button);
        loginButton.setOnClickListener(this);
        //注册按钮
        TextView registerButton = (TextView) findViewById(R.id.login_register_btn);
        registerButton.setOnClickListener(this);

        editTextEmail = (EditText) findViewById(R.id.login_email_et);
        editTextPassword = (EditText) findViewById(R.id.login_password_et);
        SharedPreferences sharedPreferences = getSharedPreferences("common_shared_preference", MODE_PRIVATE);
        email = sharedPreferences.getString("original_email", "");
        password = sharedPreferences.getString("original_password", "");
        // An empty string is the default when nothing was saved, so both fields stay blank on
        // first use.
        if (!email.equals("")) {
            editTextEmail.setText(email);
        }
        if (!password.equals("")) {
            editTextPassword.setText(password);
        }

        //忘记密码
        TextView tvForgetpwd = (TextView) findViewById(R.id.login_forgetpwd_tv);
        String url = getResources().getString(R.string.forgetpwd);
        // Html.fromHtml wraps the localized label in a link. LinkMovementMethod makes that link
        // respond to taps inside the TextView.
        tvForgetpwd.setText(Html.fromHtml("<a href=\"https://www.shop-portal.example/forgetpaw.html\"><u>" + url + "</u></a>"));
        tvForgetpwd.setMovementMethod(LinkMovementMethod.getInstance());
        // UnderUrlLine is set over the whole text. The instanceof check makes sure the span is
        // only added when the TextView holds text that can be changed.
        UnderUrlLine uul = new UnderUrlLine();
        if (tvForgetpwd.getText() instanceof Spannable) {
            Spannable s = (Spannable) tvForgetpwd.getText();
            s.setSpan(uul, 0, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_button://登录
                String email = editTextEmail.getText().toString();
                String password = editTextPassword.getText().toString();
                // Only empty strings are rejected here. Whitespace or a badly formed address is
                // sent to the server unchanged.
                if (email.equals("")) {
                    Toast.makeText(this, "電郵輸入不能為空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (password.equals("")) {
                    Toast.makeText(this, "密碼輸入不能為空", Toast.LENGTH_SHORT).show();
                    return;
                }
                //登录
                login(email, password);
                break;
            case R.id.login_forgetpwd_tv://忘记密码
                Intent it = new Intent(this, AlterPasswordActivity.class);
                startActivity(it);
                break;
            case R.id.login_register_btn://注册
                //跳入注册页面
                Intent intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * The credentials go into fields so responseLogin can save them after success. A spinner
     * dialog is shown, and then the login observable is subscribed. onNext passes the result to
     * responseLogin. onError dismisses the dialog and shows a no-network message for
     * UnknownHostException, or the exception message for any other error.
     */
    private void login(String email, String password) {
        this.email = email;
        this.password = password;
        // 做成了dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        ProgressBar pb = new ProgressBar(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The margins and padding are raw pixel values, not dp, so the space around the spinner
        // changes with screen density.
        lp.setMargins(0, 26, 0, 26);
        FrameLayout fl = new FrameLayout(this);
        fl.addView(pb);
        fl.setLayoutParams(lp);
        fl.setPadding(0, 46, 0, 46);
        builder.setView(fl);
        alertDialog = builder.create();
        // Because the dialog cannot be cancelled, it stays on screen until a callback dismisses
        // it, which stops another login tap during the request.
        alertDialog.setCancelable(false);
        alertDialog.show();
        // 加载数据
        NetDataLoader netDataLoader = new NetDataLoader(this);
        netDataLoader.login(email, password).subscribe(new Observer<LoginResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // 去除进度条
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                if (e instanceof UnknownHostException) {
                    Toast.makeText(LoginActivity.this, "無網絡連接", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(LoginActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(LoginResult loginResult) {
                responseLogin(loginResult);
            }
        });
    }

    /**
     * 根据登录的结果对页面进行响应
     */
    private void responseLogin(final LoginResult loginResult) {
        // 去除进度条
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        // Success is the string "1". Any other value dismisses the dialog, shows the server's msg,
        // and leaves all saved values untouched.
        if (loginResult.getSuccess().equals("1")) {
            //登入七鱼客服系统
            QiYuKfLoginAndLogoutUtil.getInstance().customerLogin(this);
            //保存一部分用户数据
            SharedPreferences sharedPreferences = getSharedPreferences("common_shared_preference", MODE_PRIVATE);

            // commit writes to storage before it returns, so the saved values are in place before
            // the follow-up calls below run.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("original_email", email);
            editor.putString("original_password", password);
            editor.putString("membernum", loginResult.getMembernum());// 注册完成后生成的会员号码
            editor.putString("after_login_email", loginResult.getUsername());
            editor.putString("customer_tel", loginResult.getCustomer_tel());
            editor.putString("usergroup", loginResult.getUsergroup());//保存用户等级代码
            editor.putString("is_display_origination_exps_push_to_account", loginResult.getExps_push_to_account_disable());//是否展示“原始物流推送到转单号”的复选框
            editor.putString("allocate_warehouse_cn", loginResult.getAllocate_warehouse_cn());//保存用户对应的国内集货仓库短码（TWL,TPN等）
            editor.putString("membershortchars", loginResult.getMembershortchars());//保存用户Membershortchars，HKD1234
            editor.putString("blacklist", loginResult.getBlacklist());//保存地址黑名单标志
            editor.putString("nick_name", loginResult.getNickname());//保存用户昵称
            editor.putString("wangwang", loginResult.getWangwang());//保存用户淘宝旺旺名
            editor.commit();
            //对比服务器上存储的手机品牌（移动端），如果和实际情况不一致，则更新
            checkAndUpdateBrand(loginResult.getMobile_phone_brand());
            //对比服务器上存储的个推设备id，如果和实际情况不一致，则更新
            checkAndUpdateGetuiClientId(loginResult.getGetui_registration_id());
            //解析客人存储的国内集货仓库短码，拿到对应仓库名字并进行存储供后面使用
            parseAndSaveWarehouseName(loginResult.getAllocate_warehouse_cn());
            //维护闪屏页面显示问题
            CacheUtils.putString(UIUtils.getContext(), "loginIsTrue29", "loginTrue");

            //到首页先进行tokenId的唯一性更新解绑
            String googleCloudMessageTokenGson = sharedPreferences.getString("google_cloud_message_token", "");
            // If no token JSON is saved, navigation happens at once. Otherwise the isUpdate flag
            // of the parsed token decides whether the server must first receive it.
            if (googleCloudMessageTokenGson == null || googleCloudMessageTokenGson.equals("")) {
                //直接到首页
                toMainCenterActivity();
            } else {
                googleCloudMessageToken = new Gson().fromJson(googleCloudMessageTokenGson, GoogleCloudMessageToken.class);
                if (googleCloudMessageToken.isUpdate()) {
                    //开始去进行更新
                    updateGooglePushToken(googleCloudMessageToken.getToken());
                } else {
                    //直接去首页
                    toMainCenterActivity();
                }
            }
        } else {
            Toast.makeText(LoginActivity.this, loginResult.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This is the single exit after a successful login, called from responseLogin or from the
     * callbacks in updateGooglePushToken. For example, with changePassword 0 it only sets
     * RESULT_OK and finishes, which returns to the previous screen; with changePassword 1 it
     * starts MainCenterActivity first. The is_first_times flag is cleared before
     * refreshMessageData is broadcast, so the broadcast is sent once until the flag is set true
     * again.
     */
    private void toMainCenterActivity() {
        if (changePassword == 1) {
            Intent it = new Intent(LoginActivity.this, MainCenterActivity.class);
            startActivity(it);
        }
        if (CacheUtils.getBoolean(this, "is_first_times", false)) {
            CacheUtils.putBoolean(this, "is_first_times", false);
            Intent intentRefreshMessageData = new Intent("refreshMessageData");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intentRefreshMessageData);
        }
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 更新推送的token令牌
     *
     * @param token 末更新的令牌内容
     */
    public void updateGooglePushToken(final String token) {
        // Every outcome leads to toMainCenterActivity: onError, a result other than "1", and
        // success. Only success sets isUpdate to false and rewrites the saved JSON, so after a
        // failure the flag stays true and the update is tried again at the next login.
        Log.d("debug", "登录界面开始更新令牌");
        NetDataLoader netDataLoader = new NetDataLoader(this);
        netDataLoader.updateGooglePushToken(token).subscribe(new Observer<Result>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Toast.makeText(LoginActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                toMainCenterActivity();
            }

            @Override
            public void onNext(Result result) {
                if (result.getSuccess().equals("1")) {
                    Log.d("debug", "登录界面更新推送令牌成功");
                    //更新数据完毕后，需要将该对象存储在本地中的值更新，并且更改is_update为false
                    googleCloudMessageToken.setUpdate(false);
                    String jsonText = new Gson().toJson(googleCloudMessageToken);
                    SharedPreferences sharedPreferences = getSharedPreferences("common_shared_preference", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("google_cloud_message_token", jsonText);
                    editor.commit();
                    //直接到首页
                    toMainCenterActivity();
                } else {
                    Toast.makeText(LoginActivity.this, "更新推送令牌失敗", Toast.LENGTH_SHORT).show();
                    toMainCenterActivity();
                }
            }
        });
    }

    /**
     * 解析客人的国内集货仓库，通过短码拿到仓库名字，然后存储起来供使用
     */
    private void parseAndSaveWarehouseName(String shortCodeOfWarehouse) {
        //在应用安装包内容的路径的文件夹xml中拿到所有内容
        File file = getDir("xml", Context.MODE_PRIVATE);
        // getDir returns the app's private xml directory, creating it if it is missing. The loop
        // looks there for relationofwh_code_and_name.xml, and if no file has that name nothing is
        // stored and any earlier belong_warehouse value stays.
        final File[] files = file.listFiles();
        //遍历所有文件，找到具体内容文件
        for (File file1 : files) {
            // The loop stops after the first file with this name, whether or not parsing
            // succeeded. Parse and IO errors are only printed.
            if (file1.getName().equals("relationofwh_code_and_name.xml")) {

                DocumentBuilder builder = null;
                try {
                    builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    Document document = builder.parse(file1);
                    //进行xml解析的部分
                    Element rootElement = document.getDocumentElement();
                    //获取根节点下的子节点们
                    NodeList warehouses_list = rootElement.getElementsByTagName("warehouse");
                    //循环找到根据城市代码的仓库
                    for (int i = 0; i < warehouses_list.getLength(); i++) {
                        Element warehouseElement = (Element) warehouses_list.item(i);
                        //请注意，此处一定要使用equals进行判断，因为用==判断的是虚拟机的内部地址，而不是真实值
                        if (shortCodeOfWarehouse.equals(warehouseElement.getAttribute("shortcode"))) {
                            //如果为true，则对应的仓库名字就是这个了
                            String warehouseName = warehouseElement.getAttribute("name");
                            SharedPreferences sharedPreferences = getSharedPreferences("common_shared_preference", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            Log.d(LoginActivity.class.getSimpleName(), "储存的客人属于哪个中国仓库：" + warehouseName);
                            editor.putString("belong_warehouse", warehouseName);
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
                break;
            }
        }
    }

    /**
     * 检查并更新服务器上客人的手机品牌
     */
    private void checkAndUpdateBrand(String brandInServerDatabase) {
        // The update is sent whenever Build.BRAND differs from the server's value, including when
        // that value is null. Errors are only printed, and onNext ignores the response.
        if (!Build.BRAND.equals(brandInServerDatabase)) {//不一致的话，需要更新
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

    /**
     * 检查并更新服务器上客人的个推设备Id
     */
    private void checkAndUpdateGetuiClientId(String clientIdInServerDatabase) {
        SharedPreferences sharedPreferences = getSharedPreferences("common_shared_preference", MODE_PRIVATE);
        // The locally saved clientid, with a default of "", is both compared and sent. So when
        // none is saved and the server holds any other value, "" is sent as the new id.
        String clientIdInShardPreference = sharedPreferences.getString("clientid", "");
        if (!clientIdInShardPreference.equals(clientIdInServerDatabase)) {//不一致的话，需要更新
            NetDataLoader netDataLoader = new NetDataLoader(this);
            netDataLoader.updateGetuiClientId(clientIdInShardPreference)
                    .subscribe(new Observer<UpdateGetuiClientIdResult>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(UpdateGetuiClientIdResult updateGetuiClientResult) {

                        }
                    });
        }
    }

    /**
     * Paints the spanned text white with no underline, replacing the underline that its parent
     * class would draw. It is an inner class so that it can call the activity's getResources.
     */
    public class UnderUrlLine extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.white));
            ds.setUnderlineText(false);
        }

        final Parcelable.Creator CREATOR = new Parcelable.Creator() {
            @Override
            public Object[] newArray(int size) {
                return new Object[0];
            }

            @Override
            public Object createFromParcel(Parcel source) {
                return null;
            }
        };
    }
}
