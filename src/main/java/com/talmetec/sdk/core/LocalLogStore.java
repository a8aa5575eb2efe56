/*
 * Holds encoded payloads as files and works with an uploader in two steps. beginUpload trims the
 * folder, save adds a file, and FileQueue.forEachFile walks the files oldest first, deleting each
 * one the callback accepts. The folder is created only on the first save, and until then the queue
 * sees no files.
 */
package com.talmetec.sdk.core;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * The cache of encoded payloads that got no reply: one file each in the app's cache folder
 * (talmetec_logs), named by the time it was saved, sent again by an upload without payload.
 */
public class LocalLogStore {
    /** Most files kept. */
    private static final int MAX_FILES = 50;
    private static LocalLogStore instance;

    private final Context context;
    private final FileQueue queue;

    public interface FileCallback {
        void onStart(File file);

        /** True when the file is done with; it is then deleted. */
        boolean onFile(File file);

        void onDone(File file);
    }

    private LocalLogStore(Context context) {
        this.context = context;
        queue = new FileQueue(new File(context.getCacheDir(), "talmetec_logs"));
    }

    /** One store per application context. */
    public static synchronized LocalLogStore getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A different application context replaces the instance. Both share the same folder on
        // disk.
        if (instance == null || instance.context != app)
            instance = new LocalLogStore(app);
        return instance;
    }

    public synchronized void save(byte[] data) {
        File dir = queue.dir;
        dir.mkdirs();
        long name = System.currentTimeMillis();
        File file;
        // Two saves in the same millisecond get consecutive names, so neither overwrites the
        // other.
        while ((file = new File(dir, name + ".log")).exists())
            name++;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
        } catch (IOException e) {
            DebugLog.debug("cache payload failed: " + e);
            // A failed write removes the partial file, so a truncated payload is not kept for
            // sending.
            file.delete();
        } finally {
            IoUtils.closeQuietly(out);
        }
    }

    /** An upload starts and may cache one more file: the oldest go so that it still fits within MAX_FILES. */
    public synchronized void beginUpload() {
        File[] files = queue.files();
        // Example: 53 files give a limit of 3, so i runs 0 to 3 and the four oldest go, leaving
        // 49. With 49 files or fewer, nothing is deleted.
        for (int i = 0; i <= files.length - MAX_FILES; i++)
            files[i].delete();
    }

    public FileQueue getFileQueue() {
        return queue;
    }

    public static class FileQueue {
        private final File dir;

        FileQueue(File dir) {
            this.dir = dir;
        }

        /** Hands each cached file to the callback, oldest first. */
        public void forEachFile(FileCallback callback) {
            for (File file : files()) {
                callback.onStart(file);
                // A file the callback rejects stays for a later pass. onDone runs either way.
                if (callback.onFile(file))
                    file.delete();
                callback.onDone(file);
            }
        }

        File[] files() {
            File[] files = dir.listFiles();
            // listFiles returns null when the folder doesn't exist yet or can't be read.
            if (files == null)
                return new File[0];
            // Names are equally long millisecond times, so name order is age order.
            Arrays.sort(files);
            return files;
        }
    }
}
