/*
 * Holds visit events in memory, keyed by increasing ids. add and remove notify the listeners with
 * the new count. flush saves the events and nextId, and the constructor loads them back. Every
 * method that touches the map locks the instance, so the UI thread and the upload thread see a
 * consistent set.
 */
package com.talmetec.sdk.core;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The recorded events by id, until the collector acknowledges them. flush() writes them to
 * talmetec_events.json in the app's files dir; the next process reads them back from there.
 */
public class LogStorage {
    private static LogStorage instance;

    private final Context context;
    private final File file;
    /**
     * Insertion order keeps getEvents and flush oldest first. Keys are Long, so remove(long)
     * autoboxes to match.
     */
    private final Map<Long, JSONObject> events = new LinkedHashMap<>();
    /**
     * Copy-on-write lets addListener run from any thread while changed() iterates.
     */
    private final List<LogEventListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * nextId is saved with the events, so ids never repeat across processes, even after every
     * event has been removed.
     */
    private long nextId = 1;

    private LogStorage(Context context) {
        this.context = context;
        file = new File(context.getFilesDir(), "talmetec_events.json");
        // A missing or unreadable file leaves the store empty with nextId at 1.
        load();
    }

    /** One storage per application context. */
    public static synchronized LogStorage getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app)
            instance = new LogStorage(app);
        return instance;
    }

    public void addListener(LogEventListener listener) {
        listeners.add(listener);
    }

    /** Records one visit: type is "page" or "screen", start and duration in milliseconds. */
    public synchronized void add(String type, String name, long start, long duration) {
        JSONObject event = new JSONObject();
        try {
            event.put("id", nextId);
            event.put("type", type);
            event.put("name", name);
            event.put("start", start);
            event.put("duration", duration);
        } catch (JSONException e) {
            // A failed put drops the event without using up an id.
            return;
        }
        events.put(nextId++, event);
        changed();
    }

    /** A copy of the events, oldest first. */
    public synchronized JSONArray getEvents() {
        return new JSONArray(events.values());
    }

    public synchronized void remove(long[] ids) {
        for (long id : ids)
            events.remove(id);
        changed();
    }

    /** Writes the events to the file (through a temporary file, so a crash leaves the old one). */
    public synchronized void flush() {
        File tmp = new File(file.getPath() + ".tmp");
        FileOutputStream out = null;
        try {
            JSONObject state = new JSONObject();
            state.put("nextId", nextId);
            state.put("events", new JSONArray(events.values()));
            out = new FileOutputStream(tmp);
            out.write(state.toString().getBytes("UTF-8"));
            // Closed before the rename so every byte reaches the file. The close in finally then
            // does nothing harmful.
            out.close();
            if (!tmp.renameTo(file))
                throw new IOException("rename failed");
        } catch (Exception e) {
            DebugLog.debug("flush events failed: " + e);
        } finally {
            IoUtils.closeQuietly(out);
        }
    }

    private void load() {
        if (!file.exists())
            return;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            JSONObject state = new JSONObject(new String(IoUtils.readFully(in), "UTF-8"));
            // Example: a file with nextId 8 and events 5 and 7 resumes numbering at 8.
            nextId = state.getLong("nextId");
            JSONArray list = state.getJSONArray("events");
            for (int i = 0; i < list.length(); i++) {
                JSONObject event = list.getJSONObject(i);
                events.put(event.getLong("id"), event);
            }
        } catch (Exception e) {
            // A parse failure keeps whatever was read before it. The file stays in place until the
            // next flush overwrites it.
            DebugLog.debug("load events failed: " + e);
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    private void changed() {
        for (LogEventListener l : listeners)
            l.onEventsChanged(events.size());
    }
}
