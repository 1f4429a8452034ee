// Stand-in for the customer-service chat SDK's manifest check: whether a service class is declared.
package com.qiyukf;

import android.content.ComponentName;
import android.content.Context;

public final class ManifestUtils {
    private ManifestUtils() {
    }

    public static boolean hasService(Context context, Class<?> service) {
        try {
            context.getPackageManager().getServiceInfo(new ComponentName(context, service), 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
