package com.talmetec.sdk.core;

import android.app.Activity;
import android.content.Context;

import com.sun.net.httpserver.HttpServer;
import com.talmetec.agent.AnalyticsAgent;
import com.talmetec.sdk.AnalyticsConfig;
import com.talmetec.sdk.LogConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Collections;

import stubserver.CollectorHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsUploadTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final CollectorHandler collector = new CollectorHandler();
    private HttpServer server;

    @After
    public void stopCollector() {
        // Tests that never start the collector leave server null. stop(0) closes at once, so the
        // next test's startCollector can bind port 18080 again.
        if (server != null)
            server.stop(0);
    }

    private void startCollector() throws Exception {
        // The port is fixed, so create throws a bind error if an earlier server still holds it.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
        server.createContext("/collect", collector);
        server.start();
    }

    private LogStorage storage() {
        return LogStorage.getInstance(app);
    }

    private int cachedFiles() {
        return LocalLogStore.getInstance(app).getFileQueue().files().length;
    }

    /** One synchronous upload: of the stored events, or (withPayload false) of the cached payloads. */
    private void upload(boolean withPayload, boolean alternate, boolean saveOnFail) throws Exception {
        LogUploader uploader = new LogUploader(app, () -> { });
        if (withPayload)
            uploader.setPayload(new JSONObject()
                    .put("header", new JSONObject().put("appkey", LogConfig.APP_KEY))
                    .put("body", new JSONObject().put("events", storage().getEvents())));
        uploader.setUseAlternateEncode(alternate);
        uploader.setSaveOnFail(saveOnFail);
        uploader.send();
    }

    @Test
    public void screenAndPageVisitsReachCollectorAndLeaveStorage() throws Exception {
        startCollector();
        AnalyticsConfig.setEnabled(true);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AnalyticsAgent.onResume(screen);
        AnalyticsAgent.onPageStart("HomeFragment");
        AnalyticsAgent.onPageEnd("HomeFragment");
        AnalyticsAgent.onPause(screen);
        // The agent's single upload thread may first finish an earlier test's upload (30 s read timeout at most).
        long until = System.currentTimeMillis() + 35000;
        // Polls every 20 ms until storage is empty and at least two events have arrived, or until
        // the 35 s deadline passes. The asserts below then report whichever condition was not met.
        while ((storage().getEvents().length() > 0 || collector.receivedEvents().size() < 2)
                && System.currentTimeMillis() < until)
            Thread.sleep(20);
        // The page is expected before the screen, matching onPageEnd being called before onPause.
        assertEquals(Arrays.asList("page:HomeFragment", "screen:Activity"), collector.receivedEvents());
        assertEquals(0, storage().getEvents().length());
    }

    @Test
    public void payloadCachedWhileCollectorDownIsDeliveredByLaterSend() throws Exception {
        storage().add("page", "A", 1, 2);
        // No collector is listening yet, so this send fails and one cached file is expected.
        upload(true, false, false);
        assertEquals(1, cachedFiles());
        startCollector();
        // Without a payload the uploader sends the cached file, and a successful send is expected
        // to empty both the queue and the storage.
        upload(false, false, false);
        assertEquals(Collections.singletonList("page:A"), collector.receivedEvents());
        assertEquals(0, cachedFiles());
        assertEquals(0, storage().getEvents().length());
    }

    @Test
    public void replyOtherThanOneKeepsEvents() throws Exception {
        startCollector();
        // Makes the collector answer with result code 3 rather than 1.
        collector.forcedResultCode = 3;
        storage().add("page", "A", 1, 2);
        upload(true, false, false);
        assertEquals(1, storage().getEvents().length());
        // A reply that arrived, even with a failing code, is expected to leave no cached file.
        assertEquals(0, cachedFiles());
    }

    @Test
    public void alternateEncodingReachesCollector() throws Exception {
        startCollector();
        storage().add("screen", "B", 1, 2);
        upload(true, true, false);
        assertEquals(Collections.singletonList("screen:B"), collector.receivedEvents());
        assertEquals(0, storage().getEvents().length());
    }

    @Test
    public void samePayloadIsDuplicate() {
        // The checker keeps state between calls, so the second identical call sees the first. The
        // order of these asserts matters.
        assertFalse(DuplicateChecker.isDuplicate(app, "a".getBytes()));
        assertTrue(DuplicateChecker.isDuplicate(app, "a".getBytes()));
        assertFalse(DuplicateChecker.isDuplicate(app, "b".getBytes()));
    }

    @Test
    public void saveOnFailDecidesWhetherUnsentCachedFilesStay() throws Exception {
        // The collector is never started here, so both sends below fail.
        LocalLogStore.getInstance(app).save("cached".getBytes());
        upload(false, false, false);
        assertEquals(1, cachedFiles());
        upload(false, false, true);
        // With saveOnFail true the failed send is expected to leave no cached file. Only the file
        // count is checked.
        assertEquals(0, cachedFiles());
    }
}
