/*
 * Exercises the news and video feeds against the stub server that ScreenBase holds: page loading
 * and refresh, error and empty views, ad clicks and their reports, and the detail screen's reading
 * reward. openHome grants the permissions HomeActivity asks for and stores the activity in home,
 * which tab, opened and the started-intent checks read. openList builds on openHome and waits for
 * one category's first page. clicks reads the server's records back over HTTP, so reports are
 * checked by polling with waitUntil, never right after the tap.
 */
package com.bean.littleearn.view.fragment;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bean.littleearn.R;
import com.bean.littleearn.ScreenBase;
import com.bean.littleearn.common.b.HomeFragmentCache;
import com.bean.littleearn.common.b.VideoFragmentCache;
import com.bean.littleearn.common.network.config.ApiConfig;
import com.bean.littleearn.common.network.model.HomeItemBean;
import com.bean.littleearn.view.activity.HomeActivity;
import com.bean.littleearn.view.activity.NewsDetailActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The news and video feeds, ad clicks and their reports, the news detail screen and its reading reward. */
public class NewsFeedTest extends ScreenBase {
    /**
     * Set by openHome; null before it runs.
     */
    private HomeActivity home;

    // Category 111 loads its first page when shown (banner header, one-/three-image and ad rows),
    // loads more at its end and goes back to the first page on a refresh (home tab tapped again).
    @Test
    public void healthCategoryLoadsPagesAndRefreshes() throws Exception {
        // Category 111's first page is 21 rows: the banner at index 0, then items at 1 through 20.
        RecyclerView list = openList(111, 21);
        assertTrue(row(list, 0) instanceof ImageView);
        assertEquals("健康1", text(row(list, 1), R.id.tv_title));
        // Rows 1 and 2 differ in whether they hold rc_pic, which tells the two item layouts apart.
        assertNull(row(list, 1).findViewById(R.id.rc_pic));
        assertNotNull(row(list, 2).findViewById(R.id.rc_pic));
        View ad = row(list, 5);
        assertEquals("广告5", text(ad, R.id.tv_title));
        // Exactly one of the text ad marker and the gif ad view is shown; != acts as an exclusive
        // or.
        assertTrue(ad.findViewById(R.id.tv_ad).isShown() != ad.findViewById(R.id.rl_ad_gif).isShown());

        // Scrolling far past the end triggers load-more: 21 rows grow to 26, and the new last row
        // sits at index 25.
        list.scrollBy(0, 100000);
        waitUntil(() -> list.getAdapter().getItemCount() == 26);
        assertEquals("广告25", text(row(list, 25), R.id.tv_title));

        // Tapping the home tab again refreshes the list back to the first page's 21 rows.
        tap(tab(0));
        waitUntil(() -> list.getAdapter().getItemCount() == 21);
    }

    // A failed first load shows the error view and a tap on it retries; an empty category shows the empty view.
    @Test
    public void errorViewRetriesAndEmptyCategoryShowsEmptyView() throws Exception {
        // With the server stopped before the screen opens, the first load must fail.
        server.stop();
        openHome();
        Fragment health = HomeFragmentCache.getInstance().getFragment(111);
        // The error and empty views are found by their tags, not by id.
        waitUntil(() -> health.getView().findViewWithTag("error").isShown());

        // The server is restarted and reassigned; a tap on the error view retries and the list
        // comes back with 21 rows.
        server = StubServer.start();
        tap(health.getView().findViewWithTag("error"));
        waitUntil(() -> listOf(health).getAdapter().getItemCount() == 21);
        assertTrue(listOf(health).isShown());

        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(7);
        // This category's page has just been selected, so its view can still be null; the wait
        // checks for that before looking for the empty view.
        Fragment beauty = HomeFragmentCache.getInstance().getFragment(119);
        waitUntil(() -> beauty.getView() != null && beauty.getView().findViewWithTag("empty").isShown());
    }

    // Ad clicks by atact (1 detail, 3 browser, 2 download) report operations 2, 2, 3 and 4 (download
    // finished); the server's ad gold is toasted.
    @Test
    public void adClicksReportByAtact() throws Exception {
        // signIn returns the user id that clicks uses to query the records.
        String uid = signIn("ad-user", "ad-user");
        RecyclerView list = openList(111, 21);

        tap(row(list, 5));
        waitUntil(() -> "恭喜获得20玩币".equals(ShadowToast.getTextOfLatestToast()));
        // The row 5 ad opens its item in NewsDetailActivity.
        assertEquals("a111_5", opened(NewsDetailActivity.class).getId());

        // The row 15 ad opens a browser with ACTION_VIEW; two type-2 records then cover both row 5
        // and row 15.
        tap(row(list, 15));
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(ApiConfig.PAGE_URL + "news?id=a111_15", browser.getDataString());
        waitUntil(() -> clicks(uid, 2) == 2);

        // External storage is mounted before the tap so that a download can be enqueued.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tap(row(list, 10));
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Queries all downloads; the first row is the one just enqueued, and its id fetches the
        // shadowed request.
        Cursor queued = downloads.query(new DownloadManager.Query());
        assertTrue(queued.moveToFirst());
        DownloadManager.Request request = shadowOf(downloads).getRequest(
                queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID)));
        assertEquals(ApiConfig.SERVER_HOST + "apk/littleearn.apk", shadowOf(request).getUri().toString());
        // The download tap adds the third type-2 record.
        waitUntil(() -> clicks(uid, 2) == 3);

        // the download finishes: operation 4
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The status is set on the request first, so the completion broadcast finds it finished.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        waitUntil(() -> clicks(uid, 2) == 4);
    }

    // A row (after the banner header) opens its item in NewsDetailActivity, which loads its page and
    // toasts the reading gold the first time only.
    @Test
    public void itemOpensDetailWhichGrantsReadingGoldOnce() throws Exception {
        String uid = signIn("reader", "reader");
        RecyclerView list = openList(111, 21);
        tap(row(list, 1));
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The intent carries the item as the serializable "data" extra and the category as the
        // string extra "crid".
        assertEquals("n111_1", ((HomeItemBean) intent.getSerializableExtra("data")).getId());
        assertEquals("111", intent.getStringExtra("crid"));

        // The detail screen is opened with the very intent the row produced.
        NewsDetailActivity detail = open(NewsDetailActivity.class, intent);
        WebView web = detail.findViewById(R.id.web_view);
        assertEquals(ApiConfig.PAGE_URL + "news?id=n111_1",
                shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl());
        waitUntil(() -> "恭喜获得10玩币".equals(ShadowToast.getTextOfLatestToast()));

        // Toasts are reset so the count below covers only the second opening.
        ShadowToast.reset();
        open(NewsDetailActivity.class, intent);
        // settle lets pending work finish before asserting that no toast appeared.
        settle();
        assertEquals(0, ShadowToast.shownToastCount());
        // Two openings leave a single type-1 record: the reward is granted only once.
        assertEquals(1, clicks(uid, 1));
    }

    // The video tab's first category (115) loads its list and an item opens the detail screen.
    @Test
    public void videoTabLoadsHotListAndOpensItem() throws Exception {
        openHome();
        tap(tab(1));
        RecyclerView list = listOf(VideoFragmentCache.getInstance().getFragment(115));
        // This list has no banner header, so 20 rows and row 0 is the first item.
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("热门1", text(row(list, 0), R.id.tv_title));
        tap(row(list, 0));
        assertEquals("n115_1", opened(NewsDetailActivity.class).getId());
    }

    /** HomeActivity as a user who has allowed location and storage sees it. */
    private void openHome() throws Exception {
        // All three permissions are granted so HomeActivity skips its request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home = open(HomeActivity.class, null);
    }

    private RecyclerView openList(int crid, int rows) throws Exception {
        openHome();
        RecyclerView list = listOf(HomeFragmentCache.getInstance().getFragment(crid));
        // Waits for an exact count; if the page never reaches that count, the wait does not
        // succeed.
        waitUntil(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    private View tab(int position) {
        // Child index of the tab bar equals the tab position.
        return ((ViewGroup) home.findViewById(R.id.tl_bar)).getChildAt(position);
    }

    private static RecyclerView listOf(Fragment page) {
        return page.getView().findViewById(R.id.rv_detail);
    }

    private HomeItemBean opened(Class<?> activity) {
        // Consumes the next started activity, checks its class and returns its "data" extra.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return (HomeItemBean) intent.getSerializableExtra("data");
    }

    /** The server's gold records of this click type for the user. */
    private static int clicks(String uid, int clickType) throws Exception {
        try (InputStream in = new URL(ApiConfig.API_URL + "getUserClickList?ddUserId=" + uid).openStream()) {
            // The \b stops a match inside a longer number: for type 1, "clickType":1 matches but
            // "clickType":12 does not.
            Matcher m = Pattern.compile("\"clickType\":" + clickType + "\\b")
                    .matcher(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            int n = 0;
            while (m.find()) n++;
            return n;
        }
    }
}
