/*
 * Application subclass that, at process start, keeps itself in a static field for app-wide context
 * access, restores the signed-in user from stored preferences into ApiConfig.userId, sets the
 * analytics timeout, starts the web engine, and installs LeakCanary outside its analyzer process.
 * The loggedIn flag is the session state the class shares. restoreSession sets it from the stored
 * user_id, logout clears it along with every stored preference except first_open, and isLoggedIn
 * reads it.
 */
package com.bean.littleearn;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.talmetec.sdk.AnalyticsConfig;
import com.bean.littleearn.common.network.config.ApiConfig;
import com.bean.littleearn.common.c.Logger;
import com.bean.littleearn.common.c.SpUtils;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.smtt.sdk.QbSdk;

public class MyApp extends Application {


    /**
     * Assigned first in onCreate, so getAppContext returns null until the framework has created
     * the application.
     */
    private static MyApp instance;
    private boolean loggedIn;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Logger.logLevel = 0;
        // restoreSession reads preferences through getAppContext, so it must run after instance is
        // assigned.
        restoreSession();
        initHttp();
        initWebEngine();

        // LeakCanary runs its heap analysis in a separate process that also creates this
        // Application; installing only outside that process keeps it from installing itself there.
        if( !LeakCanary.isInAnalyzerProcess(this )){
            LeakCanary.install(this);
        }
    }



    public void initHttp(){
        // 30000 milliseconds, that is 30 seconds.
        AnalyticsConfig.setTimeout(30000L);
        AnalyticsConfig.setEnabled(true);
    }
    public static Context getAppContext() {
        return instance;
    }
    /**
     * 是否已经登录
     */
    public void restoreSession() {
        // A non-empty stored "user_id" is copied into ApiConfig.userId and marks the session
        // logged in. An empty or missing value leaves loggedIn false.
        String userId = (String) SpUtils.get(getAppContext(), "user_id", "");
        if (TextUtils.isEmpty(userId)) {
            loggedIn = false;
        } else {
            ApiConfig.userId = userId;
            loggedIn = true;
        }
    }

    private void initWebEngine() {
        // Lets the engine core download over mobile data as well as Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean b) {
                Log.d("app", " onViewInitFinished is " + b);

            }
        };
        // The callback only logs the view-init result; core completion is ignored.
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    public void reloadSession() {
        restoreSession();
    }

    /**
     * 退出账户登录
     */
    public void logout() {
        // first_open is read before the clear and written back after it, so a logout keeps it
        // while every other stored key is lost.
        boolean firstOpen = (boolean) SpUtils.get(this, "first_open", false);
        SpUtils.clear(this);
        SpUtils.put(this, "first_open", firstOpen);
        ApiConfig.userId = null;
        loggedIn = false;
    }


    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * 当前是否有可用网络
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager and a missing active network both count as unavailable.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
