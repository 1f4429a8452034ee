// Stand-in for the customer-service chat SDK's server-side switches. There is no chat server: nothing is granted.
package com.qiyukf;

public final class PermissionManager {
    private static final PermissionManager INSTANCE = new PermissionManager();

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public boolean isServerGranted() {
        return false;
    }
}
