/*
 * Passes each received broadcast on to one listener as the current connection type from
 * NetworkCounter. unregister clears the listener before it unregisters the receiver.
 */
package com.bean.littleearn.view.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bean.littleearn.common.c.NetworkCounter;

/**
 * 网络变化广播：把当前连接类型告诉监听者
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    public interface NetworkListener {
        void onNetChange(int netMobile);
    }

    private NetworkListener listener;

    public NetBroadcastReceiver(NetworkListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The listener is null once unregister has run, so a broadcast delivered after that point
        // is ignored.
        if (listener != null) {
            listener.onNetChange(NetworkCounter.getConnectionType());
        }
    }

    public void unregister(Context context) {
        listener = null;
        context.unregisterReceiver(this);
    }
}
