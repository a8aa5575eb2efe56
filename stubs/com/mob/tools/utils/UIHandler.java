// Stand-in for Mob's UIHandler (ShareSDK helper, not served here): delivers a message to a callback on the main thread.
package com.mob.tools.utils;

import android.os.Handler;
import android.os.Looper;

public final class UIHandler {

    private UIHandler() {
    }

    /** Calls callback.handleMessage with a message of this what, on the main thread. */
    public static boolean sendEmptyMessage(int what, Handler.Callback callback) {
        return new Handler(Looper.getMainLooper(), callback).sendEmptyMessage(what);
    }
}
