// Stand-in for the customer-service chat SDK's debug log: writes to logcat.
package com.qiyukf;

import android.util.Log;

public final class DebugLog {
    private static final String TAG = "ysf_debug";

    private DebugLog() {
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
