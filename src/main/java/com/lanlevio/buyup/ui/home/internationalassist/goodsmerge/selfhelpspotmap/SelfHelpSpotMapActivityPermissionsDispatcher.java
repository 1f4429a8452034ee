/*
 * Runs useAMapLocation on SelfHelpSpotMapActivity only once both location permissions are held,
 * and otherwise asks the system for them. The activity must pass its permission results to
 * onRequestPermissionsResult here, which then calls useAMapLocation, onNeverAskAgain or
 * onPermissionDenied.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.selfhelpspotmap;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SelfHelpSpotMapActivityPermissionsDispatcher {
  /**
   * Request code 2 must not clash with other request codes this activity uses, because
   * onRequestPermissionsResult ignores every other code.
   */
  private static final int REQUEST_USEAMAPLOCATION = 2;
  private static final String[] PERMISSION_USEAMAPLOCATION = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private SelfHelpSpotMapActivityPermissionsDispatcher() {
  }

  static void useAMapLocationWithPermissionCheck(SelfHelpSpotMapActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_USEAMAPLOCATION)) {
      target.useAMapLocation();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_USEAMAPLOCATION, REQUEST_USEAMAPLOCATION);
    }
  }

  static void onRequestPermissionsResult(SelfHelpSpotMapActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_USEAMAPLOCATION:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.useAMapLocation();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_USEAMAPLOCATION)) {
            target.onNeverAskAgain();
          } else {
            target.onPermissionDenied();
          }
        }
        break;
      default:
        break;
    }
  }
}
