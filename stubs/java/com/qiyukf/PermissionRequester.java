// Stand-in for the customer-service chat SDK's permission request. It shows no system dialog: request() answers at
// once, granted when every permission already is, else denied.
package com.qiyukf;

import android.app.Activity;
import android.content.Context;

public final class PermissionRequester {
    private final Activity activity;
    private String[] permissions = new String[0];
    private Callback callback;

    private PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public static PermissionRequester with(Activity activity) {
        return new PermissionRequester(activity);
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        return PermissionUtils.hasPermissions(context, permissions);
    }

    public PermissionRequester permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionRequester setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        if (callback == null) {
            return;
        }
        if (hasPermissions(activity, permissions)) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }

    public interface Callback {
        void onGranted();

        void onDenied();
    }
}
