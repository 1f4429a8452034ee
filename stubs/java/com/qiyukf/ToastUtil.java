// Stand-in for the customer-service chat SDK's toast helper: shows the text with the SDK's context (UnicornCore).
package com.qiyukf;

import android.content.Context;
import android.widget.Toast;

import com.qiyukf.unicorn.UnicornCore;

public final class ToastUtil {
    private ToastUtil() {
    }

    public static void showToast(int resId) {
        Context context = UnicornCore.getContext();
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }
}
