/*
 * Specialises SelfHelpSpotMapActivity with the oversea main colour and OUT_SEA_ZNZQ as the
 * default. It sends the location permission check and its result through the PermissionsDispatcher
 * companion class, so useAMapLocation runs once fine and coarse location are granted.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.selfhelpspotmap;

import android.Manifest;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.data.OrderClassify;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * 自助点地图(海外仓颜色)：默认标出智能柜(outsea_znzq)，定位权限由 SelfHelpSpotMapActivity1PermissionsDispatcher 检查
 */
@RuntimePermissions
public class SelfHelpSpotMapActivity1 extends SelfHelpSpotMapActivity {

    @Override
    protected int getMainColor() {
        return R.color.buyupapp_oversea_main_color;
    }

    @Override
    protected String getDefaultPsorzq() {
        return OrderClassify.OUT_SEA_ZNZQ;
    }

    /**
     * Redeclared only to carry the permission annotation; it delegates to the parent.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    @Override
    void useAMapLocation() {
        super.useAMapLocation();
    }

    @Override
    protected void checkLocationPermission() {
        SelfHelpSpotMapActivity1PermissionsDispatcher.useAMapLocationWithPermissionCheck(this);
    }

    @Override
    protected void onLocationPermissionsResult(int requestCode, int[] grantResults) {
        SelfHelpSpotMapActivity1PermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
