/*
 * Drives SplashActivity's start-up flow: the phone-state request with code 1, its granted, denied
 * and rationale branches, the permission dialog and the one-second jump to HomeActivity. Each
 * scenario builds a fresh controller into splash, and the helpers act on whatever splash holds, so
 * answer and assertHomeAfterOneSecond must follow the setup of the screen they check. Permission
 * answers go straight to onRequestPermissionsResult, and the main looper is idled by hand so
 * posted work runs at chosen moments.
 */
package com.bean.littleearn.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.bean.littleearn.R;
import com.bean.littleearn.ScreenBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SplashTest extends ScreenBase {
    /**
     * The only permission SplashActivity requests in these tests.
     */
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;

    /**
     * Reassigned several times within a test; earlier controllers are left as they are.
     */
    private ActivityController<SplashActivity> splash;

    private void answer(int result) {
        // Confirms a request with code 1 was actually made before replying with that code, so a
        // missing request fails here.
        assertEquals(1, shadowOf(splash.get()).getLastRequestedPermission().requestCode);
        shadowOf(splash.get()).clearNextStartedActivities();   // the system's permission screen
        // One permission and one result; the result alone picks the granted or denied branch.
        splash.get().onRequestPermissionsResult(1, new String[]{PHONE}, new int[]{result});
        // Runs whatever the result handler posted to the main looper.
        ShadowLooper.idleMainLooper();
    }

    /** The splash's jump: nothing at 0.9 s (setup itself moves the clock a little), HomeActivity at 1 s, splash finished. */
    private void assertHomeAfterOneSecond() {
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        // Splitting the wait as 900 then 100 ms brackets the delay: a start before 900 ms fails
        // the first check, and none by 1000 ms fails the next one.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    private Dialog permissionDialog() {
        // The latest dialog must be showing and hold tv_close_permission, which tells the
        // permission dialog apart from the rationale AlertDialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.tv_close_permission));
        return dialog;
    }

    // Launch → phone-state request → granted → HomeActivity after 1 s; already granted → no request.
    @Test
    public void grantedPermissionOpensHomeAfterOneSecond() {
        splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertArrayEquals(new String[]{PHONE}, shadowOf(splash.get()).getLastRequestedPermission().requestedPermissions);
        // Granted before answering, so the real permission state matches the reported result and
        // the next launch sees the permission as held.
        shadowOf(app).grantPermissions(PHONE);
        answer(PERMISSION_GRANTED);
        assertHomeAfterOneSecond();

        splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Already granted: no request is made, yet the one-second jump still happens.
        assertNull(shadowOf(splash.get()).getLastRequestedPermission());
        assertHomeAfterOneSecond();
    }

    // Denied for good → permission dialog, no HomeActivity; settings and back with the grant → home; close → exit.
    @Test
    public void deniedPermissionShowsDialog() throws Exception {
        splash = Robolectric.buildActivity(SplashActivity.class).setup();
        answer(PERMISSION_DENIED);
        Dialog dialog = permissionDialog();
        // Two seconds is well past the one-second delay, so the denial must have stopped the jump.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        // Opening settings must dismiss the dialog and start the app details screen for this
        // package.
        tap(dialog.findViewById(R.id.tv_open_permission));
        assertFalse(dialog.isShowing());
        Intent settings = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        shadowOf(app).grantPermissions(PHONE);
        // Replays the return from settings; with the grant now in place, the splash jumps home
        // after one second.
        splash.pause().stop().restart().resume();
        assertHomeAfterOneSecond();

        // Revoked again so that the next splash has to ask.
        shadowOf(app).denyPermissions(PHONE);
        splash = Robolectric.buildActivity(SplashActivity.class).setup();
        answer(PERMISSION_DENIED);
        dialog = permissionDialog();
        tap(dialog.findViewById(R.id.tv_close_permission));
        assertFalse(dialog.isShowing());
        // Closing must finish the splash and start nothing, even after two seconds.
        assertTrue(splash.get().isFinishing());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    // Rationale due → rationale dialog; proceed asks again (a denial then shows the permission dialog);
    // cancel shows the permission dialog.
    @Test
    public void rationaleProceedAsksAgainCancelShowsDialog() throws Exception {
        // Set before setup so the splash shows the rationale instead of requesting straight away.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PHONE, true);
        splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertNull(shadowOf(splash.get()).getLastRequestedPermission());
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.read_phone_permission_tip), shadowOf(rationale).getMessage().toString());
        // The positive button makes the real request, which answer then checks for code 1.
        tap(rationale.getButton(DialogInterface.BUTTON_POSITIVE));
        answer(PERMISSION_DENIED);
        permissionDialog();

        splash = Robolectric.buildActivity(SplashActivity.class).setup();
        rationale = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button makes no request and goes straight to the permission dialog.
        tap(rationale.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertNull(shadowOf(splash.get()).getLastRequestedPermission());
        permissionDialog();
    }
}
