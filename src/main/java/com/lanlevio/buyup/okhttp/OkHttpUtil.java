/*
 * Sends GET and form-encoded POST requests through one shared OkHttpClient and passes each
 * response to a new OkHttpResponse, which parses it and reports to the caller's OkDataCallback.
 * The static client is assigned only in the private constructor, so it exists once getInstance has
 * first run. Each request method can show the progress dialog on the calling thread before
 * enqueueing. From OkHttp's callback thread it then sends failures to onError and successful
 * bodies to getSuccessCallBack.
 */
package com.lanlevio.buyup.okhttp;

import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lidroid.xutils.util.LogUtils;
import com.lanlevio.buyup.application.BaseApplication;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 作用：网络请求
 */

public class OkHttpUtil {

    /*********************************************************************************************
     * 服务器地址
     * ******************************************************************************************/
    private static final String BASE_URL = "https://api.example";
    /*********************************************************************************************
     * 设置POST请求类型
     * ******************************************************************************************/
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    /*********************************************************************************************
     * 声明请求对象
     * ******************************************************************************************/
    static OkHttpClient client;
    /*********************************************************************************************
     * 声明工具类对象
     * ******************************************************************************************/
    static OkHttpUtil util;
    /** 只供 getDataCache 使用的缓存 */
    private final Cache cache;

    /**
     * Runs once, under getInstance's lock. The disk cache is not attached to client here:
     * getDataCache attaches it to a per-call copy, so getData and both POST methods neither read
     * nor fill it.
     */
    private OkHttpUtil(){
        File sdcache = new File(BaseApplication.getApplication().getCacheDir(), "cache");
        // 100 × 1024 × 1024 = 104,857,600 bytes, the most OkHttp keeps in this directory before it
        // evicts entries.
        int cacheSize = 100 * 1024 * 1024;
        cache = new Cache(sdcache, cacheSize);
        // Connect, write and read each time out after 60 seconds. Every call from this client,
        // including the cached copy derived with newBuilder, passes through the ServerAddress
        // interceptor.
        client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(ServerAddress.interceptor())
                .build();
    }

    /**
     * 这里使用同步单例，每次调用会验证一下对象是否为空，不是每次创建一个新的对象
     */
    public static OkHttpUtil getInstance(){
        // Double-checked locking: the outer check skips the lock once util is set, and the inner
        // check stops two threads that both saw null from each building a client.
        if (util == null) {
            synchronized (OkHttpUtil.class) {
                if (util == null) {
                    util = new OkHttpUtil();
                }
            }
        }
        return util;
    }

    /**
     * 获取缓存数据
     * @param url
     * @param callback 回调数据处理类
     * @param fragActivity Activity
     * @param requestCode 请求码
     * @param dataMode 返回数据类型
     * @param isShowDialog 是否需要显示加载对话框
     */
    public void getDataCache(final String url, OkDataCallback callback, final FragmentActivity fragActivity, final int requestCode, final String dataMode,final Boolean isShowDialog) {
        // A new handler per call, so each request has its own dialog and SUCCESS value.
        final OkHttpResponse okHttpResponse = new OkHttpResponse(callback,fragActivity,isShowDialog);
        // 缓存控制
        CacheControl cacheControl = new CacheControl.Builder()
                .maxAge(24, TimeUnit.HOURS)
                .build();
        // 网络请求
        Request request = new Request.Builder().url(url).cacheControl(cacheControl).build();
        LogUtils.i("當前鏈接地址(GET):"+url);
        // Shown before the call is enqueued and on the caller's thread, which must therefore be
        // the main thread.
        if (isShowDialog){
            okHttpResponse.showProgressLoading();
        }
        // A client copy with the shared cache attached. Because the request allows a max-age of 24
        // hours, a stored cacheable response less than a day old can be answered from disk without
        // the network. newBuilder shares the connection pool and dispatcher with client.
        client.newBuilder().cache(cache).build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                LogUtils.i("當前鏈接地址:onFailure");
                Log.d("调试","网络线程的id->:"+Thread.currentThread().getId()+"Name->:"+Thread.currentThread().getName());
                // No connection, a timeout or a cancellation all end here, and onError dismisses
                // the dialog and calls closeRefresh on the main thread.
                okHttpResponse.onError("鏈接服務器錯誤！");
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Any status outside 200–299 is handled like a network failure, and the body is
                // never read in that case.
                try {
                    // 通过网络连接，服务器连接成功,没有找到该地址
                    if (!response.isSuccessful()) {
                        LogUtils.i("當前鏈接地址:onResponse");
                        okHttpResponse.onError("鏈接服務器錯誤！");
                        return;
                    }
                    Log.d("调试","网络线程的id->:"+Thread.currentThread().getId()+"Name->:"+Thread.currentThread().getName());
                    /*********************************************************************************************
                     * 服務器返回的數據
                     * ******************************************************************************************/
                    String info = response.body().string();
                    // string() above loads the whole body into memory and can be called only once
                    // per response, so info is the single copy used both here and by
                    // getSuccessCallBack.
                    Log.d("OKHttpUtil","服務器返回的數據:"+info);
                    /*********************************************************************************************
                     * 處理回調。根據不同類型的數據來處理，這里需要自己封裝
                     * ******************************************************************************************/
                    okHttpResponse.getSuccessCallBack(requestCode,info,dataMode);
                } catch (Exception e) {
                    // Catches failures while reading the body, and also anything
                    // getSuccessCallBack throws on this thread, such as an exception from the JSON
                    // parse hook. In that case onError runs and nextActionOk is never posted.
                    e.printStackTrace();
                    okHttpResponse.onError("解析失敗!");
                }
            }
        });
    }

    /**
     * get请求
     * @param url
     * @param callback 回调数据处理类
     * @param fragActivity Activity
     * @param requestCode 请求码
     * @param dataMode 返回数据类型
     * @param isShowDialog 是否需要显示加载对话框
     */
    public void getData(final String url,OkDataCallback callback , final FragmentActivity fragActivity, final int requestCode, final String dataMode, final Boolean isShowDialog) {
        final OkHttpResponse okHttpResponse = new OkHttpResponse(callback,fragActivity,isShowDialog);
        // 网络请求
        Request request = new Request.Builder().url(url).build();
        LogUtils.i("当前请求的URL(GET):"+url);
        if (isShowDialog){
            okHttpResponse.showProgressLoading();
        }
        // The shared client has no cache attached, so this request always goes to the network;
        // status and body handling match getDataCache.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                LogUtils.i("當前鏈接地址:onFailure");
                Log.d("调试","网络线程的id->:"+Thread.currentThread().getId()+"Name->:"+Thread.currentThread().getName());
                okHttpResponse.onError("鏈接服務器錯誤！");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // 通过网络连接，服务器连接成功,没有找到该地址
                    if (!response.isSuccessful()) {
                        LogUtils.i("當前鏈接地址:onResponse");
                        okHttpResponse.onError("鏈接服務器錯誤！");
                        return;
                    }
                    Log.d("调试","网络线程的id->:"+Thread.currentThread().getId()+"Name->:"+Thread.currentThread().getName());
                    /*********************************************************************************************
                     * 服務器返回的數據
                     * ******************************************************************************************/
                    String info = response.body().string();
                    Log.d("OKHttpUtil","服務器返回的數據:"+info);
                    /*********************************************************************************************
                     * 處理回調。根據不同類型的數據來處理，這里需要自己封裝
                     * ******************************************************************************************/
                    okHttpResponse.getSuccessCallBack(requestCode,info,dataMode);
                } catch (Exception e) {
                    e.printStackTrace();
                    okHttpResponse.onError("解析失敗!");
                }
            }
        });
    }

    /**
     * post请求
     * @param url
     * @param map
     * @param callback 回调数据处理类
     * @param fragActivity Activity
     * @param requestCode 请求码
     * @param dataMode 返回数据类型
     * @param isShowDialog 是否需要显示加载对话框
     */
    public void getPostSyc(String url, HashMap<String, String> map, OkDataCallback callback, final FragmentActivity fragActivity, final int requestCode, final String dataMode,final Boolean isShowDialog) {
        LogUtils.i("当前请求的URL(POST):"+url);
        try {
            final OkHttpResponse respon = new OkHttpResponse(callback,fragActivity,isShowDialog);
            if (isShowDialog){
                respon.showProgressLoading();
            }
            /*********************************************************************************************
             * 解决请求的参数为中文的时候乱码的问题
             * ******************************************************************************************/
            StringBuilder params = new StringBuilder();
            // ii counts the pairs already appended so that "&" goes only between them: {a=1, b=x
            // y} becomes a=1&b=x+y. The pair order follows HashMap iteration, which is
            // unspecified.
            int ii = 0;
            for (String key : map.keySet()) {
                if (ii > 0) {
                    params.append("&");
                }
                // Values are percent-encoded as UTF-8, so non-ASCII text becomes %XX bytes, while
                // keys are inserted as they are. A null value makes URLEncoder.encode throw, and
                // then no request is sent.
                params.append(String.format("%s=%s", key, URLEncoder.encode(map.get(key), "utf-8")));
                LogUtils.i("参数"+key+":"+map.get(key));
                ii++;
            }
            String json = params.toString();
            // MEDIA_TYPE_JSON holds the form-urlencoded type, which matches the key=value body
            // built above.
            RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, json);
            // addHeaders returns a fresh builder carrying fixed headers, so POST requests send
            // them while the GET methods above do not.
            Request request = addHeaders().url(url).post(body).build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    e.printStackTrace();
                    Log.d("debug", "get请求打印错误日志->"+e.getMessage());
                    respon.onError("鏈接服務器錯誤！");
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) {
                    try {
                        // Only a 2xx response has its body read and parsed; any other status
                        // reports a server error through onError.
                        if (response.isSuccessful()) {
                            String info = response.body().string();
                            LogUtils.i(response.request().url().url().toString() + "response ----->" + info);
                            respon.getSuccessCallBack(requestCode, info, dataMode);
                        } else {
                            respon.onError("服務器錯誤!");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        respon.onError("解析失敗!");
                    }
                }
            });
        } catch (Exception e) {
            // Reached when building the body or the request throws, for example on a null map or
            // value or a malformed URL. This path only logs, so the callback hears nothing and a
            // dialog already shown stays until the user cancels it.
            Log.d("debug", "抛出异常的url->"+url);
            e.printStackTrace();
        }
    }

    /**
     * post请求，只记录返回结果，不回调
     * @param url
     * @param map
     */
    public void getPostSyc(String url, HashMap<String, String> map, OkDataCallback callback, int requestCode, String dataMode,Boolean isShowDialog) {
        try {
            StringBuilder params = new StringBuilder();
            int ii = 0;
            // Builds the same key=value&key=value body as the overload above, but without logging
            // each parameter.
            for (String key : map.keySet()) {
                if (ii > 0) {
                    params.append("&");
                }
                params.append(String.format("%s=%s", key, URLEncoder.encode(map.get(key), "utf-8")));
                ii++;
            }
            String json = params.toString();
            RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, json);
            LogUtils.i(url);
            Request request = addHeaders().url(url).post(body).build();
            // Both outcomes only reach the log, and a non-2xx response is neither read nor logged.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtils.i(e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (response.isSuccessful()) {
                            String info = response.body().string();
                            LogUtils.i("response ----->" + info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // The same build-time failures as in the overload above end here and are only logged.
            Log.d("debug", "抛出异常的url->"+url);
            LogUtils.i(e.toString());
        }
    }

    /*********************************************************************************************
     * 在这里添加自己的请求header
     * ******************************************************************************************/
    private Request.Builder addHeaders() {
        // Every POST carries a keep-alive connection header, a fixed platform value, the device
        // model and OS release from android.os.Build, and a fixed app version string. addHeader
        // appends rather than replaces, so adding the same name again would send both values.
        return new Request.Builder().addHeader("Connection", "keep-alive")
                .addHeader("platform", "2")
                .addHeader("phoneModel", Build.MODEL)
                .addHeader("systemVersion", Build.VERSION.RELEASE)
                .addHeader("appVersion", "v.11.1");
    }
}
