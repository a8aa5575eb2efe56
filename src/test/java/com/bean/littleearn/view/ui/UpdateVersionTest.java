/*
 * Covers the update path: the server's version settings, the UpdateDialog that HomeActivity shows,
 * the APK download through DownloadManager, and what happens when that download finishes or fails.
 * launch sets the stub server's version properties and opens HomeActivity. acceptUpdate taps
 * update and reads the enqueued id back from SpUtils. downloadEnds marks that request's status and
 * sends the completion broadcast. The test registers itself with EventBus only around that
 * broadcast, so posted collects just the ResultHolder events the completion causes.
 */
package com.bean.littleearn.view.ui;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bean.littleearn.R;
import com.bean.littleearn.ScreenBase;
import com.bean.littleearn.base.ResultHolder;
import com.bean.littleearn.common.b.HomeFragmentCache;
import com.bean.littleearn.common.c.DownloadUtils;
import com.bean.littleearn.common.c.SpUtils;
import com.bean.littleearn.common.network.config.ApiConfig;
import com.bean.littleearn.view.activity.HomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Version check, update dialog, APK download and install. */
public class UpdateVersionTest extends ScreenBase {
    /**
     * Entries as "code:payload"; stays empty when nothing is posted during the broadcast.
     */
    private final List<String> posted = new ArrayList<>();

    @Subscribe
    public void onResult(ResultHolder holder) {
        // For example, code 102 with download id 7 is stored as "102:7".
        posted.add(holder.getCode() + ":" + holder.getPayload());
    }

    /** Launches HomeActivity against the server's version number; the UpdateDialog it shows, or null. */
    private UpdateDialog launch(String versionNum) throws Exception {
        // Properties on server.settings set the version the stub server reports.
        server.settings.setProperty("version.num", versionNum);
        server.settings.setProperty("version.name", "1.1.0");
        open(HomeActivity.class, null);
        waitUntil(() -> {   // the first news page is in, and the version answer before or just after it
            View page = HomeFragmentCache.getInstance().getFragment(111).getView();
            // The fragment's view is null until it is created; a count above one means rows beyond
            // the first have arrived.
            return page != null && ((RecyclerView) page.findViewById(R.id.rv_detail)).getAdapter().getItemCount() > 1;
        });
        // After settling, returns the first UpdateDialog still showing, or null if none is.
        settle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof UpdateDialog && dialog.isShowing()) {
                return (UpdateDialog) dialog;
            }
        }
        return null;
    }

    /** Taps "update" in the dialog; the id of the download it enqueued. */
    private long acceptUpdate(UpdateDialog dialog) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // as on a phone, Download/ lies under the external storage root (FileProvider's external-path)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        tap(dialog.findViewById(R.id.tv_update));
        // -1 is the stored value when nothing was enqueued; the Long default makes the cast match.
        return (Long) SpUtils.get(app, "download_version_id", -1L);
    }

    private void downloadEnds(long id, int status) {
        shadowOf(manager().getRequest(id)).setStatus(status);
        // Drains every queued started activity so that the next one read after the broadcast is
        // the installer.
        while (shadowOf(app).getNextStartedActivity() != null) {   // the location permission request
        }
        // Registered only for this broadcast, so events posted earlier never reach posted.
        EventBus.getDefault().register(this);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Idling runs the receiver and any main-thread event delivery before unregistering.
        ShadowLooper.idleMainLooper();
        EventBus.getDefault().unregister(this);
    }

    private org.robolectric.shadows.ShadowDownloadManager manager() {
        return shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    // Rule: the installed versionCode is 1; a server version equal to it offers nothing.
    @Test
    public void equalVersionOffersNoUpdate() throws Exception {
        // A server version of "1" equals the installed versionCode, so launch finds no dialog.
        assertNull(launch("1"));
    }

    // A newer version is offered with its name and notes; accepting downloads the served APK;
    // the finished download posts 102, opens the installer through the FileProvider and toasts.
    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        server.settings.setProperty("version.notes", "修复问题");
        UpdateDialog dialog = launch("5");
        // The title is built from version.name.
        assertEquals("发现新版本 1.1.0", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("修复问题", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());

        long id = acceptUpdate(dialog);
        assertEquals(1, manager().getRequestCount());
        assertEquals(app.getString(R.string.downloading), ShadowToast.getTextOfLatestToast());
        String apk = shadowOf(manager().getRequest(id)).getUri().toString();
        // The request points at the APK path on the local stub server.
        assertEquals("http://127.0.0.1:18080/apk/littleearn.apk", apk);
        // Fetching the URL shows the stub really serves the APK with the package-archive type.
        HttpURLConnection served = (HttpURLConnection) new URL(apk).openConnection();
        assertEquals(200, served.getResponseCode());
        assertEquals("application/vnd.android.package-archive", served.getContentType());

        downloadEnds(id, DownloadManager.STATUS_SUCCESSFUL);
        // Exactly one event: code 102 with the finished download's id.
        assertEquals(Collections.singletonList("102:" + id), posted);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a FileProvider content URI under external/Download, with the file
        // named after version.name plus ".apk".
        assertEquals("content://com.bean.littleearn.fileprovider/external/Download/1.1.0.apk", install.getDataString());
        assertEquals(app.getString(R.string.download_complete), ShadowToast.getTextOfLatestToast());
        // After completion the stored id is back to the -1 default.
        assertEquals(-1L, SpUtils.get(app, "download_version_id", -1L));
    }

    // Branch: a failed download is removed and its id forgotten; nothing is installed or posted.
    @Test
    public void failedDownloadIsRemovedAndForgotten() throws Exception {
        long id = acceptUpdate(launch("5"));
        downloadEnds(id, DownloadManager.STATUS_FAILED);
        // A failed request is gone from the download manager.
        assertNull(manager().getRequest(id));
        assertEquals(-1L, SpUtils.get(app, "download_version_id", -1L));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(Collections.emptyList(), posted);
    }

    // Rule: a download URL keeps its query and existing escapes, and Chinese names are encoded as UTF-8.
    @Test
    public void downloadUrlKeepsQueryAndEscapes() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The query keeps an existing %20 escape, which must pass through unchanged.
        String url = ApiConfig.SERVER_HOST + "apk/littleearn.apk?v=1.1&ch=a%20b";
        // DownloadUtils.download enqueues directly and returns the id of the request.
        String apk = shadowOf(manager().getRequest(DownloadUtils.download(url, "1.1.0.apk"))).getUri().toString();
        assertEquals(url, apk);
        assertEquals(200, ((HttpURLConnection) new URL(apk).openConnection()).getResponseCode());
        // Each of the two Chinese characters becomes three percent-escaped UTF-8 bytes, giving six
        // escapes, while the ASCII part stays as it is.
        assertEquals(ApiConfig.SERVER_HOST + "apk/%E6%96%B0%E7%89%88.apk", DownloadUtils.encodeUrl(ApiConfig.SERVER_HOST + "apk/新版.apk"));
    }
}
