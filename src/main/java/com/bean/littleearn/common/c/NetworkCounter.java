/*
 * Reports the active connection as one of three codes, read from ConnectivityManager through
 * MyApp's application context.
 */
package com.bean.littleearn.common.c;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bean.littleearn.MyApp;

/**
 * 当前网络连接类型
 */
public class NetworkCounter {

    public static final int NETWORK_NONE = -1;
    public static final int NETWORK_MOBILE = 0;
    public static final int NETWORK_WIFI = 1;

    public static int getConnectionType() {
        ConnectivityManager manager = (ConnectivityManager) MyApp.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing service, no active network, or a network that is not yet connected all give
        // NETWORK_NONE. Any connected type other than TYPE_WIFI counts as NETWORK_MOBILE.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }
}
