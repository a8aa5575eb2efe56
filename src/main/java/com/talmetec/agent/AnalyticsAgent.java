/*
 * All state is static, and the public methods lock the class, so calls from any thread update the
 * start-time map and appContext one at a time. The upload itself runs outside that lock on a
 * single worker thread.
 */
package com.talmetec.agent;

import android.content.Context;

import com.talmetec.sdk.AnalyticsConfig;
import com.talmetec.sdk.LogConfig;
import com.talmetec.sdk.core.DebugLog;
import com.talmetec.sdk.core.LogStorage;
import com.talmetec.sdk.core.LogUploader;
import com.talmetec.sdk.core.UploadListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Page and screen tracking. A visit (resume to pause, page start to page end) becomes an event in
 * LogStorage; when a screen pauses with analytics enabled, the stored events are uploaded on a
 * background thread, and once the collector has answered, the payloads cached by earlier failed
 * uploads are sent too.
 */
public class AnalyticsAgent {
    /**
     * A single thread runs the uploads queued by successive pauses one at a time, in order, off
     * the caller's thread.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** Start times of the open visits, by "screen:Name" / "page:Name". */
    private static final Map<String, Long> starts = new HashMap<>();
    private static Context appContext;

    /** Cached uploads need no follow-up. */
    private static final UploadListener NO_FOLLOW_UP = new UploadListener() {
        @Override
        public void onUploadFinished() {
        }
    };

    public static synchronized void onResume(Context context) {
        // Only the application context is kept, so this static field never keeps a screen alive.
        appContext = context.getApplicationContext();
        // The key is "screen:" plus the class's simple name. Resuming again before a pause
        // overwrites the start time, and two classes with the same simple name share a key.
        starts.put("screen:" + context.getClass().getSimpleName(), System.currentTimeMillis());
    }

    public static synchronized void onPause(Context context) {
        appContext = context.getApplicationContext();
        end("screen", context.getClass().getSimpleName());
        // The visit is saved to disk before the upload is queued, so it survives if the process
        // ends first.
        LogStorage.getInstance(appContext).flush();
        if (AnalyticsConfig.isEnabled()) {
            // The Runnable gets its own final copy because appContext may be reassigned before the
            // task runs.
            final Context app = appContext;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    upload(app);
                }
            });
        }
    }

    public static synchronized void onPageStart(String page) {
        starts.put("page:" + page, System.currentTimeMillis());
    }

    public static synchronized void onPageEnd(String page) {
        end("page", page);
    }

    private static void end(String type, String name) {
        // Removing the entry means a second end without a new start records nothing.
        Long start = starts.remove(type + ":" + name);
        // No context yet means no screen has resumed, so there is nowhere to store the visit.
        if (start == null || appContext == null)
            return;
        LogStorage.getInstance(appContext).add(type, name, start, System.currentTimeMillis() - start);
    }

    private static void upload(final Context app) {
        JSONArray events = LogStorage.getInstance(app).getEvents();
        // With no stored events, no request is made, and cached payloads are not retried on this
        // pass either.
        if (events.length() == 0)
            return;
        LogUploader uploader = new LogUploader(app, new UploadListener() {
            @Override
            public void onUploadFinished() {
                // The collector answers again: send what failed before.
                new LogUploader(app, NO_FOLLOW_UP).send();
            }
        });
        try {
            // Payload shape: {"header":{"appkey","package"},"body":{"events":[...]}}.
            JSONObject header = new JSONObject();
            header.put("appkey", LogConfig.get(app).appKey);
            header.put("package", app.getPackageName());
            JSONObject body = new JSONObject();
            body.put("events", events);
            JSONObject payload = new JSONObject();
            payload.put("header", header);
            payload.put("body", body);
            uploader.setPayload(payload);
        } catch (JSONException e) {
            // A JSON failure skips this upload. The events stay in LogStorage for the next pause.
            DebugLog.debug("payload failed: " + e);
            return;
        }
        uploader.send();
    }
}
