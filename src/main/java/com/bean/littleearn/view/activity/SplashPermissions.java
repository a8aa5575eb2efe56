/*
 * Holds back SplashActivity's delayed jump to the home screen until the phone-state permission is
 * granted. checkPhoneState does one of three things: it jumps at once, shows a rationale, or asks
 * the system with request code 1. onPhoneStateResult must receive that same code to finish the
 * flow. The static pendingRequest carries the delay across the system dialog and is cleared after
 * every code-1 result.
 */
package com.bean.littleearn.view.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class SplashPermissions {
  private static final String[] READ_PHONE_STATE_PERMISSIONS = new String[] {"android.permission.READ_PHONE_STATE"};

  /**
   * Holds the request that is waiting between checkPhoneState and onPhoneStateResult. It is null
   * when nothing is waiting, so a grant with no pending request does nothing.
   */
  private static GrantableRequest pendingRequest;

  /**
   * delay is kept in the pending request and handed to jumpToHomeDelayed after a grant.
   */
  static void checkPhoneState(SplashActivity target, int delay) {
    if (PermissionUtils.hasSelfPermissions(target, READ_PHONE_STATE_PERMISSIONS)) {
      target.jumpToHomeDelayed(delay);
    } else {
      // Stored before asking, so both the rationale and the result handler resume with the same
      // delay.
      pendingRequest = new PhoneStateRequest(target, delay);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, READ_PHONE_STATE_PERMISSIONS)) {
        target.showRationale(pendingRequest);
      } else {
        ActivityCompat.requestPermissions(target, READ_PHONE_STATE_PERMISSIONS, 1);
      }
    }
  }

  static void onPhoneStateResult(SplashActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case 1:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (pendingRequest != null) {
          pendingRequest.grant();
        }
      } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, READ_PHONE_STATE_PERMISSIONS)) {
        target.onPermissionNeverAskAgain();
      } else {
        target.onPermissionDenied();
      }
      pendingRequest = null;
      break;
      default:
      break;
    }
  }

  /**
   * Holds the activity only weakly, so a request kept in the static field does not keep the
   * activity alive. Each callback returns quietly once the activity has been collected.
   */
  private static final class PhoneStateRequest implements GrantableRequest {
    private final WeakReference<SplashActivity> weakTarget;

    private final int delay;

    private PhoneStateRequest(SplashActivity target, int delay) {
      this.weakTarget = new WeakReference<SplashActivity>(target);
      this.delay = delay;
    }

    @Override
    public void proceed() {
      SplashActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, SplashPermissions.READ_PHONE_STATE_PERMISSIONS, 1);
    }

    @Override
    public void cancel() {
      SplashActivity target = weakTarget.get();
      if (target == null) return;
      target.onPermissionDenied();
    }

    @Override
    public void grant() {
      SplashActivity target = weakTarget.get();
      if (target == null) return;
      target.jumpToHomeDelayed(delay);
    }
  }
}
