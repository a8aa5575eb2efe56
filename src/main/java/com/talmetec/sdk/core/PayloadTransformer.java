/*
 * Sends an encoded upload to the collector over HTTP and returns the collector's answer. Each send
 * opens one connection to LogConfig's collect URL and writes the whole body. It reads the reply
 * only on status 200. Every failure is logged and turned into null, so callers test the result
 * instead of catching.
 */
package com.talmetec.sdk.core;

import android.content.Context;

import com.talmetec.sdk.AnalyticsConfig;
import com.talmetec.sdk.LogConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Posts encoded payloads to the collector. */
public class PayloadTransformer {
    private final Context context;

    public PayloadTransformer(Context context) {
        this.context = context;
    }

    /**
     * LogUploader tells its listener itself when an upload ends, so the transformer keeps no
     * listener of its own.
     */
    public void setListener(UploadListener listener) {
    }

    /**
     * POSTs the bytes to the collector, waiting AnalyticsConfig's timeout to connect and to read;
     * gives back the reply body, or null when none came (unreachable, timed out, not HTTP 200).
     */
    public byte[] send(byte[] data) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(LogConfig.get(context).collectUrl).openConnection();
            // One value serves both timeouts, and HttpURLConnection reads it as milliseconds.
            int timeout = (int) AnalyticsConfig.getTimeout();
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            // Uploads are rare: a fresh connection each time, never a pooled one the collector may have dropped.
            conn.setRequestProperty("Connection", "close");
            // Sends the body with a Content-Length of data.length and without buffering it. A null
            // data throws NullPointerException here, and the IOException catch below does not take
            // it.
            conn.setFixedLengthStreamingMode(data.length);
            OutputStream out = conn.getOutputStream();
            out.write(data);
            out.close();
            // Only exactly 200 counts. Any other status, other 2xx codes included, gives null
            // without reading a body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
                return null;
            InputStream in = conn.getInputStream();
            try {
                return IoUtils.readFully(in);
            } finally {
                IoUtils.closeQuietly(in);
            }
        } catch (IOException e) {
            DebugLog.debug("upload failed: " + e);
            return null;
        } finally {
            // Runs on every path, the early null returns included.
            if (conn != null)
                conn.disconnect();
        }
    }
}
