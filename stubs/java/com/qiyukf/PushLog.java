// Stand-in for the customer-service chat SDK's push-process log: writes to logcat.
package com.qiyukf;

import android.util.Log;

public final class PushLog {
    private static final String TAG = "ysf_push";

    private PushLog() {
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
