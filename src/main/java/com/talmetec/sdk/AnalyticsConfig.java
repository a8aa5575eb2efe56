/*
 * Process-wide switches kept in volatile statics, so a value set on one thread is seen by the
 * upload thread. Uploading is off until setEnabled(true), and the timeout starts at 10000 ms.
 */
package com.talmetec.sdk;

/**
 * Switches set by the app: whether visits are uploaded, and how long one upload may wait for the
 * collector (connect and read, each).
 */
public class AnalyticsConfig {
    private static volatile long timeout = 10000L;
    private static volatile boolean enabled;

    public static void setTimeout(long millis) {
        timeout = millis;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static long getTimeout() {
        return timeout;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
