/*
 * Sends debug messages to Logcat under one fixed tag, so that all of them can be filtered
 * together.
 */
package com.lanlevio.buyup.application.utils;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {
    private static final String TAG = "buyup";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
