/*
 * Gives every caller the same fixed configuration. The context passed to get is not used.
 */
package com.talmetec.sdk;

import android.content.Context;

/**
 * The SDK's settings: the app's key and the collector's address (the stand-in collector on this
 * machine). They are fixed for this app, so every context gets the same settings.
 */
public class LogConfig {
    /** A compile-time constant, so the stand-in collector can share it to read XOR-encoded payloads. */
    public static final String APP_KEY = "5f46d5056fb7c728";
    /**
     * Created once when the class loads. appKey goes into every upload header that AnalyticsAgent
     * builds.
     */
    private static final LogConfig INSTANCE = new LogConfig(APP_KEY, "http://127.0.0.1:18080/collect");

    public final String appKey;
    public final String collectUrl;

    private LogConfig(String appKey, String collectUrl) {
        this.appKey = appKey;
        this.collectUrl = collectUrl;
    }

    public static LogConfig get(Context context) {
        return INSTANCE;
    }
}
