/*
 * Runs useAMapLocation on SelfHelpSpotMapActivity1 only once both location permissions are held.
 * useAMapLocationWithPermissionCheck either calls it at once or asks the system for the
 * permissions. The activity must forward its onRequestPermissionsResult here, so that the answer
 * reaches useAMapLocation, onNeverAskAgain or onPermissionDenied.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.selfhelpspotmap;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SelfHelpSpotMapActivity1PermissionsDispatcher {
  private static final int REQUEST_USEAMAPLOCATION = 4;
  private static final String[] PERMISSION_USEAMAPLOCATION = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private SelfHelpSpotMapActivity1PermissionsDispatcher() {
  }

  static void useAMapLocationWithPermissionCheck(SelfHelpSpotMapActivity1 target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_USEAMAPLOCATION)) {
      target.useAMapLocation();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_USEAMAPLOCATION, REQUEST_USEAMAPLOCATION);
    }
  }

  static void onRequestPermissionsResult(SelfHelpSpotMapActivity1 target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_USEAMAPLOCATION:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.useAMapLocation();
        } else {
          // After a denial, having no rationale to show means the user chose not to be asked
          // again, so the never-ask path is taken.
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
