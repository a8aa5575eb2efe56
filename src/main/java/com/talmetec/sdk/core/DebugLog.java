/*
 * Writes debug messages to logcat under one fixed tag.
 */
package com.talmetec.sdk.core;

import android.util.Log;

public class DebugLog {
    private static final String TAG = "Talmetec";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}
