/*
 * Decides which device identifiers the next upload reports. Call prepare, read the record with
 * getRecord, and call clear only after the upload is acknowledged. Acknowledged values are kept in
 * private preferences as "sent_<name>". If an upload fails, nothing is marked, and the next
 * prepare includes the same identifiers again.
 */
package com.talmetec.sdk.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Tracks the device's identifiers (an install id made here, and ANDROID_ID): each one is reported
 * with the uploads until the collector has acknowledged an upload that carried it, and again
 * whenever it changes.
 */
public class LogCollector {
    private static LogCollector instance;

    private final Context context;
    private final SharedPreferences prefs;
    private LogRecord record = new LogRecord();

    private LogCollector(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("talmetec_ids", Context.MODE_PRIVATE);
    }

    /** One collector per application context. */
    public static synchronized LogCollector getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app)
            instance = new LogCollector(app);
        return instance;
    }

    /** Makes the record: the identifiers not yet acknowledged with their current value. */
    public synchronized void prepare() {
        Map<String, String> current = new LinkedHashMap<>();
        current.put("install_id", installId());
        // ANDROID_ID may be null. Then only install_id is tracked.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId != null)
            current.put("android_id", androidId);
        LogRecord r = new LogRecord();
        for (Map.Entry<String, String> e : current.entrySet()) {
            // Example: if sent_android_id holds an older value than the current ANDROID_ID,
            // android_id goes into the record again, while an unchanged install_id stays out.
            if (!e.getValue().equals(prefs.getString("sent_" + e.getKey(), null)))
                r.ids.put(e.getKey(), e.getValue());
        }
        record = r;
    }

    public synchronized LogRecord getRecord() {
        return record;
    }

    /** The upload carrying the record was acknowledged: its identifiers need not go again. */
    public synchronized void clear() {
        SharedPreferences.Editor editor = prefs.edit();
        // Marks whatever record is current. A prepare between taking the record and calling clear
        // would mark the newer values instead.
        for (Map.Entry<String, String> e : record.ids.entrySet())
            editor.putString("sent_" + e.getKey(), e.getValue());
        editor.apply();
        record = new LogRecord();
    }

    private String installId() {
        String id = prefs.getString("install_id", null);
        // Generated once and kept in preferences, so it lasts until the app's data is cleared.
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("install_id", id).apply();
        }
        return id;
    }
}
