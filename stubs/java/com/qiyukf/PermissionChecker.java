// Stand-in for the customer-service chat SDK's storage/media permission check (legacy annex picker).
package com.qiyukf;

import android.Manifest;
import android.content.Context;

public final class PermissionChecker {
    private static final PermissionChecker INSTANCE = new PermissionChecker();

    private PermissionChecker() {
    }

    public static PermissionChecker getInstance() {
        return INSTANCE;
    }

    public boolean hasStorageAccess(Context context) {
        return PermissionUtils.hasPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    public boolean hasMediaAccess(Context context) {
        return PermissionUtils.hasPermissions(context, PermissionGroups.PHOTO_PERMISSIONS);
    }
}
