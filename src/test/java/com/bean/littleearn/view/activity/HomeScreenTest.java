/*
 * Drives HomeActivity under Robolectric through its bottom tabs, the home tab's second-tap
 * refresh, the start-up permission request and login tip, back-key handling, connectivity tracking
 * and AppExitManager. home() builds a new activity, sets it up and records its controller in
 * opened. recreated() reuses the first recorded controller, so a test must call home() before it.
 * closeScreens() tears down every recorded controller after each test, and a test may also call it
 * midway to start over on a fresh screen. Fragments are looked up by the tags in TAGS, whose index
 * equals the tab position, and tab views are reached through the CommonTabLayout with id tl_bar.
 */
package com.bean.littleearn.view.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import com.bean.littleearn.R;
import com.bean.littleearn.ScreenBase;
import com.bean.littleearn.common.c.AppExitManager;
import com.bean.littleearn.common.c.NetworkCounter;
import com.bean.littleearn.view.broadcast.NetBroadcastReceiver;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowNetworkInfo.newInstance;

public class HomeScreenTest extends ScreenBase {
    /**
     * Index i holds the tag of the fragment that tab i shows; assertShown loops over exactly four
     * entries, so this array must keep four.
     */
    private static final String[] TAGS = {"homeFragment", "videoFragment", "playFragment", "mineFragment"};
    /**
     * The permissions HomeActivity requests with code 0; assertArrayEquals compares by position,
     * so their order matters, and granting all three makes HomeActivity skip the request.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Controllers in creation order; index 0 is the one recreated() and the netState test act on.
     */
    private final List<ActivityController<HomeActivity>> opened = new ArrayList<>();

    private HomeActivity home() {
        // setup() runs the lifecycle up to resumed and visible, so the returned activity is
        // already live on screen.
        opened.add(Robolectric.buildActivity(HomeActivity.class).setup());
        return opened.get(opened.size() - 1).get();
    }

    private HomeActivity recreated() {   // as after a restore (e.g. process death)
        // recreate() swaps in a new activity rebuilt from saved state, so callers must look
        // fragments up again on the returned instance.
        return opened.get(0).recreate().get();
    }

    @After
    public void closeScreens() {
        // Tear-down follows lifecycle order, and clearing the list keeps the @After run from
        // destroying controllers a test already closed itself.
        for (ActivityController<HomeActivity> controller : opened) controller.pause().stop().destroy();
        opened.clear();
    }

    private static CommonTabLayout tabs(HomeActivity home) {
        return home.findViewById(R.id.tl_bar);
    }

    private static Fragment fragment(HomeActivity home, int position) {
        return home.getSupportFragmentManager().findFragmentByTag(TAGS[position]);
    }

    private static void assertShown(HomeActivity home, int position) {
        // For each tag, hidden must equal "not the chosen position": for position 2, tags 0, 1 and
        // 3 must be hidden and the play fragment shown; the message names the failing tag.
        for (int i = 0; i < 4; i++) assertEquals(TAGS[i] + " at " + position, i != position, fragment(home, i).isHidden());
        // The tab bar's own current index must agree with the fragment shown.
        assertEquals(position, tabs(home).getCurrentTab());
    }

    // Each tab shows its own fragment (others hidden), tab 0 reads "refresh" only while current; kept on restore.
    @Test
    public void tabsSwitchFragments() throws Exception {
        HomeActivity home = home();
        // The sequence returns to tab 0 and ends on 3, covering switches in both directions and
        // the title changing back; 3 is the tab the restore must keep.
        for (int position : new int[]{0, 1, 2, 3, 0, 3}) {
            tap(tabs(home).getChildAt(position));
            assertShown(home, position);
            // Tab 0's title uses the refresh string only while tab 0 is current, and the plain
            // string otherwise.
            assertEquals(home.getString(position == 0 ? R.string.home_bottom_tab_1_refresh : R.string.home_bottom_tab_1),
                    tabs(home).getTitleView(0).getText().toString());
        }
        assertShown(recreated(), 3);
    }

    // A second tap on the home tab spins its icon and refreshes the shown news list (104), also after a restore.
    @Test
    public void secondTapOnHomeTabRefreshesList() throws Exception {
        refreshesOnSecondTap(home());
        refreshesOnSecondTap(recreated());
    }

    private static void refreshesOnSecondTap(HomeActivity home) throws Exception {
        Fragment list = null;
        // The visible page inside the home fragment is the child whose user-visible hint is true;
        // if none is, list stays null and the next line throws.
        for (Fragment page : fragment(home, 0).getChildFragmentManager().getFragments())
            if (page.getUserVisibleHint()) list = page;
        final RecyclerView rows = list.getView().findViewById(R.id.rv_detail);
        final SmartRefreshLayout refresh = list.getView().findViewById(R.id.refresh_layout);
        // Waits for a loaded page with more than one row and no refresh running, so the refresh
        // seen after the tap can only come from the tap.
        waitUntil(() -> rows.getAdapter().getItemCount() > 1 && !refresh.isRefreshing());
        tabs(home).getChildAt(0).performClick();   // checked before the looper runs: spin and refresh end there
        assertNotNull(tabs(home).getIconView(0).getAnimation());
        assertTrue(refresh.isRefreshing());
        // Letting the refresh finish leaves the list idle, so the second call after recreation
        // starts from the same state.
        waitUntil(() -> !refresh.isRefreshing());
    }

    private static Dialog loginTip() {
        // Scans every dialog shown so far and returns the first that is still showing and holds
        // tv_submit; null means no login tip is up.
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_submit) != null) return dialog;
        return null;
    }

    // On start HomeActivity asks for location/storage and, signed out, shows the login tip (close / go to login).
    @Test
    public void loginTipWhenSignedOut() throws Exception {
        HomeActivity home = home();
        // The request must carry code 0 and exactly the three LOCATION permissions.
        assertEquals(0, shadowOf(home).getLastRequestedPermission().requestCode);
        assertArrayEquals(LOCATION, shadowOf(home).getLastRequestedPermission().requestedPermissions);
        tap(loginTip().findViewById(R.id.iv_close));
        assertNull(loginTip());
        closeScreens();

        home = home();
        shadowOf(home).clearNextStartedActivities();   // the system's permission screen
        tap(loginTip().findViewById(R.id.tv_submit));
        assertNull(loginTip());
        // Submitting the tip must start LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        closeScreens();

        // Signed in and with all three permissions granted, a new screen shows no tip and makes no
        // permission request.
        signIn("union-1", "Ann");
        shadowOf(app).grantPermissions(LOCATION);
        home = home();
        assertNull(loginTip());
        assertNull(shadowOf(home).getLastRequestedPermission());
    }

    // Back goes back in the shown play page first; otherwise it toasts, and again 2.5 s later (not an exit).
    @Test
    public void backGoesBackInPlayPageElseToasts() throws Exception {
        HomeActivity home = home();
        // Fragment position 2 is the play tab, whose view holds the web view.
        WebView web = fragment(home, 2).getView().findViewById(R.id.web_view);
        // The shadow of the platform view inside the SDK WebView records goBack calls and answers
        // canGoBack.
        ShadowWebView page = shadowOf((android.webkit.WebView) web.getView());
        // Set before switching tabs so that back on tab 2 goes back in the page instead of
        // toasting.
        page.setCanGoBack(true);
        tap(tabs(home).getChildAt(2));
        back(home);
        assertEquals(1, page.getGoBackInvocations());
        assertEquals(0, ShadowToast.shownToastCount());

        tap(tabs(home).getChildAt(0));
        // On tab 0 back no longer reaches the page: the goBack count stays at 1 and the
        // twice-to-exit toast appears.
        back(home);
        assertEquals(1, page.getGoBackInvocations());
        assertEquals(home.getString(R.string.main_text_twice), ShadowToast.getTextOfLatestToast());
        Thread.sleep(2500);   // the window uses the real clock, not Robolectric's; never press within 2 s: System.exit
        back(home);
        // After the wait, a second back only toasts again and the activity keeps running.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(home.isFinishing());
    }

    private static void back(HomeActivity home) {
        // onKeyDown must return true in both branches; idling the looper lets posted toasts and
        // goBack run before the caller asserts.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        ShadowLooper.idleMainLooper();
    }

    // BaseActivity's netState follows connectivity broadcasts while resumed; the receiver goes on pause.
    @Test
    public void netStateFollowsConnectivityWhileResumed() {
        HomeActivity home = home();
        // Arguments: detailed state, Wi-Fi type, subtype 0, available, connected.
        connect(newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        assertEquals(NetworkCounter.NETWORK_WIFI, home.netState);
        // A null active network must map to NETWORK_NONE.
        connect(null);
        assertEquals(NetworkCounter.NETWORK_NONE, home.netState);

        // Once paused, no registered receiver may be a NetBroadcastReceiver.
        opened.get(0).pause();
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers())
            assertFalse(wrapper.broadcastReceiver instanceof NetBroadcastReceiver);
        connect(newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, true));
        // With no receiver left, a mobile connection leaves netState at NETWORK_NONE.
        assertEquals(NetworkCounter.NETWORK_NONE, home.netState);
        // Resumed again so that closeScreens pauses a resumed activity.
        opened.get(0).resume();
    }

    private void connect(NetworkInfo network) {
        // The active network is set before the broadcast because the intent carries only the
        // action, not the network itself.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
    }

    // Rule: back on a screen finishes only that one (AppExitManager.finishActivity); finishAllActivities ends the rest.
    @Test
    public void appExitManagerFinishesOneOrAll() {
        // These controllers are not added to opened, so closeScreens never touches them.
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginActivity second = Robolectric.buildActivity(LoginActivity.class).setup().get();
        second.onBackPressed();
        assertTrue(second.isFinishing());
        assertFalse(first.isFinishing());
        AppExitManager.getInstance().finishAllActivities();
        assertTrue(first.isFinishing());
    }
}
