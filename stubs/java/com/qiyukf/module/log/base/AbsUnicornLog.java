// Stand-in for the customer-service chat SDK's log: writes to logcat.
package com.qiyukf.module.log.base;

import android.util.Log;

public final class AbsUnicornLog {
    private AbsUnicornLog() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
