/*
 * Process-wide guard against repeated taps: all callers share one timestamp, so any two checks
 * less than 700 ms apart count as fast.
 */
package com.bean.littleearn.common.c;

/**
 * 按钮连击工具
 */

public class ClickThrottle {

    private static long lastClickTime = 0;
    private static long minInterval = 700;

    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long temp = time - lastClickTime;
        // Only accepted clicks move lastClickTime, so taps at t, t+500 and t+800 ms give false,
        // true, false, because 800 is measured from t. A zero or negative gap counts as a fresh
        // click.
        if (0 < temp && temp < minInterval) {
            return true;
        } else {
            lastClickTime =time;
            return false;
        }
    }


}
