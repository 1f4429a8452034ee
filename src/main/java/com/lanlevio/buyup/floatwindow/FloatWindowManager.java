/*
 * Manages one floating customer-service button, drawn over other apps, through a single shared
 * instance. applyOrShowFloatWindow attaches the view only when none is showing and overlay
 * permission is granted. dismissWindow removes it and clears the reference so it can be shown
 * again. A tap opens the Unicorn service screen; a long press stores the isRemind flag and removes
 * the button.
 */
package com.lanlevio.buyup.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.utils.CacheUtils;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

/**
 * 在线客服的悬浮窗：点击打开客服，长按开启免打扰（isRemind）并隐藏
 */
public class FloatWindowManager {
    /**
     * Created lazily by getInstance. A non-null floatView means the button is attached right now.
     */
    private static FloatWindowManager instance;
    private View floatView;
    private WindowManager windowManager;

    public static synchronized FloatWindowManager getInstance() {
        if (instance == null) {
            instance = new FloatWindowManager();
        }
        return instance;
    }

    /** 是否有悬浮窗权限 */
    public boolean checkPermission(Context context) {
        // Before Android 6.0 the overlay permission is granted at install time, so only newer
        // versions ask Settings.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /** 有权限时显示悬浮窗 */
    public void applyOrShowFloatWindow(Context context) {
        // Returning early prevents a second button from being added while one is attached.
        if (floatView != null || !checkPermission(context)) {
            return;
        }
        // The application context is used so the window does not hold on to the calling activity.
        final Context appContext = context.getApplicationContext();
        windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        TextView view = new TextView(appContext);
        view.setText("客服");
        view.setTextColor(0xFFFFFFFF);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(ContextCompat.getColor(appContext, R.color.buyupapp_bu_color_main_tint));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Unicorn.openServiceActivity(appContext, "在線客服", new ConsultSource("", "懸浮窗", ""));
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The flag is stored before the view is removed; this class never reads it back.
                CacheUtils.putBoolean(appContext, "isRemind", true);
                dismissWindow();
                return true;
            }
        });
        // 56 dp converted to pixels: at density 3.0 this gives a button 168 px square.
        int size = (int) (56 * appContext.getResources().getDisplayMetrics().density);
        // Android 8.0 and later need TYPE_APPLICATION_OVERLAY for windows over other apps, and
        // older versions use TYPE_PHONE. FLAG_NOT_FOCUSABLE lets key input reach the app
        // underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(size, size,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Pins the button to the end edge, centred vertically.
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        windowManager.addView(view, params);
        floatView = view;
    }

    /** 隐藏悬浮窗 */
    public void dismissWindow() {
        if (floatView != null) {
            windowManager.removeView(floatView);
            // Clearing the reference lets a later applyOrShowFloatWindow add the button again.
            floatView = null;
        }
    }
}
