/*
 * Static shortcuts to resources, colors, layouts and the main thread that go through the
 * Application stored by BaseApplication, so callers need no Context of their own. Every helper
 * that calls getContext depends on BaseApplication.onCreate having run. The thread and toast
 * helpers let background code hand UI work to the main looper.
 */
package com.lanlevio.buyup.application.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.lanlevio.buyup.application.BaseApplication;

/**
 * UI 相关的工具类
 */
public class UIUtils {

    public static Context getContext() {
        return BaseApplication.getApplication();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String[] getStringArray(int id) {
        return getResources().getStringArray(id);
    }

    public static int getColor(int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    /** dip 转 px */
    public static int dip2px(int dip) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 6 dip at density 2.75 gives
        // 16.5 + 0.5 = 17 px.
        return (int) (dip * density + 0.5f);
    }

    public static View inflate(int layoutId) {
        return View.inflate(getContext(), layoutId, null);
    }

    /** 在主线程执行 */
    public static void runInMainThread(Runnable runnable) {
        // On the main thread the runnable runs at once, before this method returns; from any other
        // thread it is queued on the main Handler and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            BaseApplication.getMainHandler().post(runnable);
        }
    }

    /** 可以在子线程里调用的 toast */
    public static void showToastSafe(final String text, final Activity activity) {
        runInMainThread(new Runnable() {
            @Override
            public void run() {
                // Falls back to the Application context when no Activity is given.
                Context context = activity != null ? activity : getContext();
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** 隐藏软键盘 */
    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
