/*
 * Small static helpers: a connectivity check and a read of the cached shopping host.
 */
package com.lanlevio.buyup.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络工具类
 */
public class NetWorkUtils {

    /** 当前是否有网络连接 */
    public static boolean isNetConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** 缓存的商城服务器地址，没有时为空字符串 */
    public static String getShoppingHost(Context context) {
        // The key "shoppingHost" is read through CacheUtils; until something stores it, callers
        // get an empty string.
        return CacheUtils.getString(context, "shoppingHost", "");
    }
}
