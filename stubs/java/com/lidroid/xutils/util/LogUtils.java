// Replacement for xUtils 2: LogUtils writes to logcat, tagged with the calling class and method.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

    private LogUtils() {
    }

    private static String tag() {
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String className = caller.getClassName();
        return className.substring(className.lastIndexOf('.') + 1) + "." + caller.getMethodName() + "(L:" + caller.getLineNumber() + ")";
    }

    public static void d(String content) {
        Log.d(tag(), content);
    }

    public static void i(String content) {
        Log.i(tag(), content);
    }
}
