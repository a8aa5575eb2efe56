/*
 * The entry screen: when it is the root of its task, it shows the splash layout and checks the
 * phone-state permission through SplashPermissions. jumpToHomeDelayed posts the move to
 * HomeActivity and finishes the splash. The permission callbacks lead either to a rationale dialog
 * or to a blocking dialog that opens the app's system settings or exits the app. One Handler,
 * created in startSplashTimer and cleared in onDestroy, carries the delayed jump. onRestart
 * repeats the permission check when the user comes back, for example from the settings page.
 */
package com.bean.littleearn.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.bean.littleearn.R;
import com.bean.littleearn.common.c.AppExitManager;
import com.bean.littleearn.common.c.Logger;

import permissions.dispatcher.PermissionRequest;

public class SplashActivity extends AppCompatActivity {

    private Handler handler;
    private Dialog permissionDialog;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this activity is not the task root, it finishes at once. handler then stays null,
        // so jumpToHomeDelayed does nothing and onDestroy has nothing to clean up.
        if (!isTaskRoot()) {
            finish();
        } else {
            setContentView(R.layout.activity_splash);
            ButterKnife.bind(this);
            onBindFinished();
            startSplashTimer();
            Logger.error(getClass().getSimpleName(), "======================onCreate============================" + getClass().getSimpleName());
        }
    }

    /**
     * An empty hook that runs after ButterKnife binding and before the splash timer starts.
     */
    protected void onBindFinished() {

    }

    protected void startSplashTimer() {
        // Created before the permission check, because jumpToHomeDelayed does nothing while
        // handler is null.
        handler = new Handler();
        SplashPermissions.checkPhoneState(this, 1000);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The check runs again on return to this screen, so a permission granted in system
        // settings is picked up.
        SplashPermissions.checkPhoneState(this, 1000);
    }

    void jumpToHomeDelayed(int delay) {
        if (handler != null) {
            // Pending callbacks are removed first, so repeated calls leave only one scheduled
            // jump. For example, calls with 1000 and then 500 end in a single jump after 500 ms.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                    startActivity(intent);
                    // Finishing the splash means Back from HomeActivity does not return here.
                    finish();
                }
            }, delay);
        }
    }

    void showRationale(PermissionRequest request) {
        showRationaleDialog(R.string.read_phone_permission_tip, request);
    }

    void onPermissionDenied() {
        showPermissionDialog();
    }

    void onPermissionNeverAskAgain() {
        showPermissionDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SplashPermissions.onPhoneStateResult(this, requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callbacks stops a pending jump from starting HomeActivity after this
        // activity is gone, and the dialog is dismissed so its window does not outlive the
        // activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (permissionDialog != null) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
    }

    private void showPermissionDialog() {
        // Built once and reused, so repeated denials or a later never-ask-again result show the
        // same dialog. The isShowing check keeps it from being shown twice.
        if (permissionDialog == null) {
            View rootView = LayoutInflater.from(this).inflate(R.layout.dialog_permission, null);
            rootView.findViewById(R.id.tv_open_permission).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    permissionDialog.dismiss();
                    // open this app's system settings page
                    Intent intent = new Intent();
                    // The settings page is started with FLAG_ACTIVITY_NEW_TASK, which opens it in
                    // a task of its own.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }
            });
            rootView.findViewById(R.id.tv_close_permission).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before finish so its window does not outlive the
                    // activity, and AppExitManager then closes the rest of the app.
                    permissionDialog.dismiss();
                    finish();
                    AppExitManager.getInstance().exitApp();
                }
            });
            permissionDialog = new Dialog(this, R.style.dialog);
            permissionDialog.setContentView(rootView);
            // Neither Back nor a tap outside closes the dialog, so the user has to choose one of
            // its two buttons.
            permissionDialog.setCancelable(false);
            permissionDialog.setCanceledOnTouchOutside(false);
        }
        if (!permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }

    private void showRationaleDialog(int messageResId, final PermissionRequest request) {

        // With PermissionsDispatcher, proceed issues the permission request and cancel reports it
        // as denied. Because the dialog is not cancelable, one of the two always runs.
        new AlertDialog.Builder(this)
                .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("不给", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage(messageResId)
                .show();
    }
}
