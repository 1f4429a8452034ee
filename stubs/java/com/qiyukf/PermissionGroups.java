// Stand-in for the customer-service chat SDK's permission groups: what reading the photo album needs.
package com.qiyukf;

import android.Manifest;
import android.os.Build;

public final class PermissionGroups {
    public static final String[] PHOTO_PERMISSIONS = Build.VERSION.SDK_INT >= 33
            ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};

    private PermissionGroups() {
    }
}
