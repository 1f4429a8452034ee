/*
 * Developer screen that fetches a push token from the service matching the device maker and
 * registers it with the shopping backend. The Huawei and Firebase tokens are obtained off the main
 * thread and reported through MyHandler as two-digit message codes whose first digit names the
 * source and second the outcome. The Xiaomi token is read synchronously. Each successful token is
 * shown in its field and, once a shopping host is known locally or fetched, executeChangePushToken
 * sends it with device details and the stored shopping token. A receiver registered in onCreate
 * and unregistered in onDestroy only logs push-delay broadcasts.
 */
package com.lanlevio.buyup.ui.me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.messaging.FirebaseMessaging;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.ChangePushTokenResult;
import com.lanlevio.buyup.utils.NetWorkUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observer;

public class DeveloperActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Created in onCreate on the main thread, so its messages are handled there; the Huawei worker
     * thread and the Firebase listener post their results through it.
     */
    private MyHandler myHandler;
    /**
     * Each of the three fields shows its service's token, or a placeholder or error text when none
     * was obtained.
     */
    private EditText editTextFirebaseToken;
    private EditText editTextHuaweiToken;
    private EditText editTextXiaomiToken;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    private MyReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer);

        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.huawei.intent.action.PUSH_DELAY_NOTIFY");
        registerReceiver(receiver,filter);

        // The handler holds the activity only weakly, so queued messages do not keep a finished
        // activity alive; messages arriving after it is collected are dropped.
        WeakReference<DeveloperActivity> weakReference = new WeakReference<>(this);
        myHandler = new MyHandler(weakReference);
        Toolbar toolbar = (Toolbar) findViewById(R.id.activity_developer_toolbar);
        setSupportActionBar(toolbar);

        TextView textViewBrandModel = (TextView) findViewById(R.id.activity_developer_text_view_brand_model);
        // Shows manufacturer, model and Android ID, the same device values executeChangePushToken
        // sends.
        textViewBrandModel.setText("设备制造商:"+Build.MANUFACTURER+";model:"+Build.MODEL+";AndroidID:"+ Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID));

        editTextFirebaseToken = (EditText)findViewById(R.id.activity_developer_text_view_firebase_token_value);
        editTextHuaweiToken = (EditText)findViewById(R.id.activity_developer_text_view_huawei_token_value);
        editTextXiaomiToken = (EditText)findViewById(R.id.activity_developer_edit_text_xiaomi_token_value);

        MaterialButton materialButton = (MaterialButton)findViewById(R.id.activity_developer_material_button);
        MaterialButton materialButtonFirebase = (MaterialButton)findViewById(R.id.activity_developer_material_button_for_firebase);
        MaterialButton materialButtonHuawei = (MaterialButton)findViewById(R.id.activity_developer_material_button_for_huawei);
        MaterialButton materialButtonXiaomi = (MaterialButton)findViewById(R.id.activity_developer_material_button_for_xiaomi);

        materialButton.setOnClickListener(this);
        materialButtonFirebase.setOnClickListener(this);
        materialButtonHuawei.setOnClickListener(this);
        materialButtonXiaomi.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button closes the screen; the item still goes on to super.
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each call starts a new thread, so repeated taps can run several lookups at once.
     */
    private void getFirebaseToken(){
        new GetFirebaseTokenThread().start();
    }

    private void getHuaweiToken(){
        new GetHuaweiTokenThread().start();
    }

    /**
     * Requests the token on a worker thread and reports through myHandler: code 18 carries the
     * token, 14 carries the ApiException message.
     */
    public class GetHuaweiTokenThread extends Thread {
        @Override
        public void run() {
            super.run();
            try {
                String token = HmsInstanceId.getInstance(DeveloperActivity.this).getToken("YOUR_HUAWEI_APP_ID", "HCM");
                Message message = myHandler.obtainMessage();
                message.what = 18;
                message.obj = token;
                myHandler.sendMessage(message);
            } catch (ApiException e) {
                Message message = myHandler.obtainMessage();
                message.what = 14;
                message.obj = e.getMessage();
                myHandler.sendMessage(message);
            }
        }
    }

    /**
     * Splits msg.what into source and result: 18 becomes source 1 with code "8", and 24 becomes
     * source 2 with code "4". Only code "8" leads to an upload. A failure code still passes its
     * error text, which then appears in the token field. Messages with a null obj or another
     * leading digit are ignored.
     */
    public static class MyHandler extends Handler {
        private final WeakReference<DeveloperActivity> developerActivityWeakReference;

        public MyHandler(WeakReference<DeveloperActivity> myDeveloperActivity){
            this.developerActivityWeakReference = myDeveloperActivity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DeveloperActivity developerActivity = developerActivityWeakReference.get();
            if(developerActivity != null) {
                // 首位数字区分来源：1为华为，2为Firebase；其余部分为结果码
                String code = String.valueOf(msg.what);
                if(code.startsWith("1")){
                    if(msg.obj != null){
                        developerActivity.responseHuaweiToken(code.substring(1),(String)msg.obj);
                    }
                } else if(code.startsWith("2")){
                    if(msg.obj != null){
                        developerActivity.responseFirebaseToken(code.substring(1),(String)msg.obj);
                    }
                }
            }
        }
    }

    /**
     * A null or empty token shows a placeholder; otherwise the text is displayed and only a
     * success code triggers the upload. The host comes from NetWorkUtils, or from a network
     * request when that is empty; a failed or empty host request ends after logging.
     */
    public void responseHuaweiToken(String handlerCode,String token){
        if(token == null || token.equals("")){
            editTextHuaweiToken.setText("获取华为token返回是空的");
        }else {
            editTextHuaweiToken.setText(token);
            if(handlerCode.equals("8")){
                String shoppingHost = NetWorkUtils.getShoppingHost(this);
                if(shoppingHost == null || shoppingHost.equals("")){
                    NetDataLoader netDataLoader = new NetDataLoader(this);
                    netDataLoader.getShoppingHost().subscribe(new Observer<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(String shoppingHost) {
                            if(shoppingHost != null && !shoppingHost.equals("")){
                                executeChangePushToken(shoppingHost,token);
                            }
                        }
                    });
                }else{
                    executeChangePushToken(shoppingHost,token);
                }
            }
        }
    }

    /**
     * Same flow as responseHuaweiToken, writing to the Firebase field.
     */
    public void responseFirebaseToken(String handlerCode,String token){
        if(token == null || token.equals("")){
            editTextFirebaseToken.setText("获取Firebase token返回是空的");
        }else {
            editTextFirebaseToken.setText(token);
            if(handlerCode.equals("8")){
                String shoppingHost = NetWorkUtils.getShoppingHost(this);
                if(shoppingHost == null || shoppingHost.equals("")){
                    NetDataLoader netDataLoader = new NetDataLoader(this);
                    netDataLoader.getShoppingHost().subscribe(new Observer<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(String shoppingHost) {
                            if(shoppingHost != null && !shoppingHost.equals("")){
                                executeChangePushToken(shoppingHost,token);
                            }
                        }
                    });
                }else{
                    executeChangePushToken(shoppingHost,token);
                }
            }
        }
    }

    /**
     * Reads the MiPush registration id directly on the calling thread, without the handler or a
     * result code, so any non-empty id is uploaded.
     */
    public void getXiaomiToken(){
        String token = MiPushClient.getRegId(this);
        if(token == null || token.equals("")){
            editTextXiaomiToken.setText("获取到小米的令牌是空的");
        }else{
            editTextXiaomiToken.setText(token);
            String shoppingHost = NetWorkUtils.getShoppingHost(this);
            if(shoppingHost == null || shoppingHost.equals("")){
                NetDataLoader netDataLoader = new NetDataLoader(this);
                netDataLoader.getShoppingHost().subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(String shoppingHost) {
                        if(shoppingHost != null && !shoppingHost.equals("")){
                            executeChangePushToken(shoppingHost,token);
                        }
                    }
                });
            }else{
                executeChangePushToken(shoppingHost,token);
            }
        }
    }

    /**
     * Case-insensitive whole-string match on the manufacturer name: "HUAWEI" or "Honor" pass,
     * "HUAWEI Inc" does not.
     */
    public boolean isAllowedHuawei(String deviceBrand){
        Pattern pattern = Pattern.compile("^(?i)(huawei|honor)$");
        Matcher matcher = pattern.matcher(deviceBrand);
        return matcher.matches();
    }

    /**
     * Same whole-string, case-insensitive rule for xiaomi and redmi.
     */
    public boolean isAllowedXiaomi(String deviceBrand){
        Pattern pattern = Pattern.compile("^(?i)(xiaomi|redmi)$");
        Matcher matcher = pattern.matcher(deviceBrand);
        return matcher.matches();
    }

    /**
     * run only registers this object as the completion listener and returns; the token arrives
     * later in onComplete. A failure posts code 24 with an error text, and a success posts 28 with
     * the token.
     */
    private class GetFirebaseTokenThread extends Thread implements OnCompleteListener<String> {
        @Override
        public void run() {
            super.run();
            Log.d("debug", "firebase token获取开始");
            try{
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(this);
            }catch (Exception e){
                e.printStackTrace();
            }
            Log.d("debug", "firebase token获取末尾");
        }

        @Override
        public void onComplete(Task<String> task) {
            Log.d("debug", "监听器回调");
            // For a failed task getResult throws, so err normally ends up as the exception's
            // message.
            if (!task.isSuccessful()) {
                String err;
                try{
                    err = task.getResult();
                }catch (Exception e){
                    e.printStackTrace();
                    err = e.getMessage();
                }
                Message message = myHandler.obtainMessage();
                message.what = 24;
                message.obj = err;
                myHandler.sendMessage(message);
                return;
            }
            String token = task.getResult();
            // A successful but empty token posts nothing, so the field keeps its previous text.
            if(token != null && !token.equals("")){
                Message message = myHandler.obtainMessage();
                message.what = 28;
                message.obj = token;
                myHandler.sendMessage(message);
            }
        }
    }

    /**
     * Picks one provider from Build.MANUFACTURER: Huawei or Honor first, then Xiaomi or Redmi, and
     * Firebase for every other maker.
     */
    private void checkAndUploadPushToken(){
        String deviceBrand = Build.MANUFACTURER;
        Log.d("debug", "查看设备制造商->" + deviceBrand);
        if(isAllowedHuawei(deviceBrand)){
            Log.d("debug", "走华为分支");
            Toast.makeText(this, "获取华为手机令牌", Toast.LENGTH_SHORT).show();
            getHuaweiToken();
        }else if(isAllowedXiaomi(deviceBrand)){
            Log.d("debug", "走小米分支");
            Toast.makeText(this, "获取小米手机令牌", Toast.LENGTH_SHORT).show();
            getXiaomiToken();
        }else {
            Log.d("debug", "走firebase分支");
            Toast.makeText(this, "获取Firebase手机令牌", Toast.LENGTH_SHORT).show();
            getFirebaseToken();
        }
    }

    /**
     * Uploads only if a shopping token is stored in common_shared_preference; without one a toast
     * is shown and nothing is sent. The request carries manufacturer, model, Android ID, push
     * token and shopping token. The result's toString, or the error message when non-null, is
     * shown as a toast.
     */
    private void executeChangePushToken(String shoppingHost, String token){
        SharedPreferences commonSharedPreferences = this.getSharedPreferences("common_shared_preference", Context.MODE_PRIVATE);
        String shoppingToken = commonSharedPreferences.getString("shopping_token",null);
        if (shoppingToken == null){
            Toast.makeText(this,"shoppingToken is null",Toast.LENGTH_SHORT).show();
            return;
        }
        Log.d("debug", "");
        String androidId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        NetDataLoader netDataLoader = new NetDataLoader(this);
        netDataLoader.changePushTokenWithJdkLib(shoppingHost,Build.MANUFACTURER,Build.MODEL,androidId,token,shoppingToken).subscribe(new Observer<ChangePushTokenResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if(e.getMessage() != null){
                    Toast.makeText(DeveloperActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(ChangePushTokenResult changePushTokenResult) {
                Log.d("debug", changePushTokenResult.toString());
                Toast.makeText(DeveloperActivity.this, changePushTokenResult.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The general button picks the provider by maker; the other three force one provider
        // regardless of maker.
        if(view.getId() == R.id.activity_developer_material_button){
            checkAndUploadPushToken();
        }else if(view.getId() == R.id.activity_developer_material_button_for_firebase){
            getFirebaseToken();
        }else if(view.getId() == R.id.activity_developer_material_button_for_huawei){
            getHuaweiToken();
        }else if(view.getId() == R.id.activity_developer_material_button_for_xiaomi){
            getXiaomiToken();
        }
    }

    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if(bundle != null && bundle.getString("msg") != null){
                Log.d("debug", "收到华为的广播->" + bundle.getString("msg"));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }
}
