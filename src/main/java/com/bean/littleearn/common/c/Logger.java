/*
 * Gates log output by level: a higher logLevel allows more, so at the default WARN both debug and
 * error print.
 */
package com.bean.littleearn.common.c;

import android.util.Log;

public class Logger {
    public static int logLevel = Log.WARN;

    public static void debug(String tag, String msg) {
        if (logLevel >= Log.VERBOSE) Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        if (logLevel >= Log.WARN) Log.e(tag, msg);
    }

}
