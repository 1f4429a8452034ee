// Stand-in for the customer-service chat SDK's dark-mode check: the night flag of the SDK context's configuration.
package com.qiyukf;

import android.content.Context;
import android.content.res.Configuration;

import com.qiyukf.unicorn.UnicornCore;

public final class DarkModeUtil {
    private DarkModeUtil() {
    }

    public static boolean isDarkMode() {
        Context context = UnicornCore.getContext();
        return context != null && (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
