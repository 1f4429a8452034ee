// Stand-in for the customer-service chat SDK's push helpers: whether the UI is woken by broadcast, and how a service
// may be started from the background.
package com.qiyukf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

public final class PushUtils {
    private PushUtils() {
    }

    public static boolean skipBroadcast() {
        return false;
    }

    /** Android 12 起后台不能启动前台服务 */
    public static boolean isBackgroundRestricted(Context context) {
        return Build.VERSION.SDK_INT >= 31 && !isForeground();
    }

    public static boolean needsForegroundService(Context context) {
        return Build.VERSION.SDK_INT >= 26 && !isForeground();
    }

    private static boolean isForeground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
