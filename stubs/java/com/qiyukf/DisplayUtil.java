// Stand-in for the customer-service chat SDK's display helper: dp and sp to pixels with the screen's density.
package com.qiyukf;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class DisplayUtil {
    private DisplayUtil() {
    }

    /** context 为 null 时用系统的屏幕密度 */
    public static int dpToPx(Context context, float dp) {
        DisplayMetrics metrics = context == null ? Resources.getSystem().getDisplayMetrics()
                : context.getResources().getDisplayMetrics();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }

    public static int spToPx(float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                Resources.getSystem().getDisplayMetrics()));
    }
}
