// Stand-in for the customer-service chat SDK's media permission check: full or partial (selected photos) album access.
package com.qiyukf;

import android.content.Context;

public final class MediaPermissionChecker {
    private static final MediaPermissionChecker INSTANCE = new MediaPermissionChecker();

    private MediaPermissionChecker() {
    }

    public static MediaPermissionChecker getInstance() {
        return INSTANCE;
    }

    public boolean hasMediaPermission(Context context) {
        return PermissionUtils.hasPermissions(context, PermissionGroups.PHOTO_PERMISSIONS);
    }

    public boolean hasPartialMediaPermission(Context context) {
        return PermissionUtils.hasPermissions(context, new String[]{"android.permission.READ_MEDIA_VISUAL_USER_SELECTED"});
    }
}
