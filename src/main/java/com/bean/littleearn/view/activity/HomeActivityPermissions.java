/*
 * Asks for fine and coarse location plus external-storage write before HomeActivity shows the
 * location. showLocationWithCheck calls showLocation at once when all three are held. Otherwise it
 * requests them with code 0, and onLocationPermissionResult answers that code.
 */
package com.bean.littleearn.view.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class HomeActivityPermissions {
  private static final String[] LOCATION_PERMISSIONS = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE"};

  static void showLocationWithCheck(HomeActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, LOCATION_PERMISSIONS)) {
      target.showLocation();
    } else {
      ActivityCompat.requestPermissions(target, LOCATION_PERMISSIONS, 0);
    }
  }

  static void onLocationPermissionResult(HomeActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case 0:
      // A denial of any of the three does nothing.
      if (PermissionUtils.verifyPermissions(grantResults)) target.showLocation();
      break;
      default:
      break;
    }
  }
}
