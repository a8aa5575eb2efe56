package com.bean.littleearn;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.bean.littleearn.common.b.FragmentFactory;
import com.bean.littleearn.common.b.HomeFragmentCache;
import com.bean.littleearn.common.b.IncomeFragmentCache;
import com.bean.littleearn.common.b.VideoFragmentCache;
import com.bean.littleearn.common.c.ClickThrottle;
import com.bean.littleearn.common.network.config.ApiConfig;
import com.bean.littleearn.view.activity.LoginActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the app's tests: the stand-in servers on 127.0.0.1, screens opened as the system opens
 * them and destroyed after each test, the app's singletons reset, and the main looper run while requests
 * travel on their own threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenBase {
    /**
     * Replaced per test. A test that restarts the server must assign the new instance here so that
     * stopHost stops it.
     */
    protected StubServer server;
    protected MyApp app;
    /**
     * Every controller that open created, for stopHost to destroy. Screens built directly with
     * Robolectric are not in this list.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startHost() {
        // Clears the static id that signIn leaves behind, so a user from an earlier test does not
        // carry into this one.
        ApiConfig.userId = null;
        app = (MyApp) RuntimeEnvironment.getApplication();
        server = StubServer.start();
    }

    @After
    public void stopHost() {
        // The server goes first: the analytics uploads of the pausing screens then meet a closed port at once,
        // rather than a server stopping in the middle of their request.
        server.stop();
        // Newest first, so a screen opened on top of another is torn down before the one below it.
        for (int i = opened.size() - 1; i >= 0; i--) {   // screens leave EventBus when destroyed
            ActivityController<?> controller = opened.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // These singletons hold fragments of the destroyed screens; clearing them makes the next
        // test build new ones.
        FragmentFactory.getInstance().clear();
        HomeFragmentCache.getInstance().clear();
        VideoFragmentCache.getInstance().clear();
        IncomeFragmentCache.getInstance().clear();
        Platform.setAccount(null, null, null, null);
    }

    /** Opens a screen as the system does (intent may be null). */
    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup drives create, start, resume and visible, so the returned screen is fully shown.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Opens the screen that from started last, checking that it is of that class. */
    protected <T extends Activity> T next(Activity from, Class<T> cls) {
        // Takes the newest started intent off the shadow's queue, so each started screen is opened
        // once. If no screen was started, this is null and the next line throws
        // NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    /** Runs the main looper until the condition holds (about 5 s at most). */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        // 500 rounds of idling plus a 10 ms sleep make roughly 5 s. The sleep lets the background
        // request threads make progress between idles.
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not reached");
    }

    /** Runs the main looper for a while, for answers that change nothing on screen. */
    protected static void settle() throws Exception {
        // 30 rounds of 10 ms make about 300 ms with the looper run each round. It asserts nothing
        // itself.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /**
     * A user's separate tap. ClickThrottle reads the real clock, so its last click is moved back first,
     * and ButterKnife's click debouncing is let go by running the main looper.
     */
    protected static void tap(View view) throws Exception {
        Field lastClick = ClickThrottle.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // The field is static, hence the null receiver. Setting 0 puts the last click far in the
        // past.
        lastClick.setLong(null, 0);
        ShadowLooper.idleMainLooper();
        view.performClick();
        // Runs whatever the click posted to the main looper before the caller checks the result.
        ShadowLooper.idleMainLooper();
    }

    /** Signs in on LoginActivity with a WeChat account set up in the ShareSDK stand-in; returns the user id. */
    protected String signIn(String unionid, String nickname) throws Exception {
        Platform.setAccount(unionid, "openid-" + unionid, nickname, ApiConfig.PAGE_URL + "img.png");
        final LoginActivity login = open(LoginActivity.class, null);
        tap(login.findViewById(R.id.iv_wechat));
        // The login screen finishes only after the sign-in answer is handled, so ApiConfig.userId
        // can be read after this wait.
        waitUntil(login::isFinishing);
        return ApiConfig.userId;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row at an adapter position, laid out at a phone's size and scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        // Exact specs of 720 by 1280 give the list a size. Without a layout pass it has no view
        // holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Whether a LoadingLayout inside root shows the state view "loading", "empty" or "error". */
    protected static boolean shown(View root, String state) {
        // A non-null root without a view carrying that tag makes findViewWithTag return null, and
        // this line then throws NullPointerException.
        return root != null && root.findViewWithTag(state).getVisibility() == View.VISIBLE;
    }

    /** The stand-in server's own answer for a user (its "data" when that is an object). */
    protected static JsonObject data(String api, String userId, String more) throws Exception {
        // more is appended raw after ddUserId, so any extra parameters must start with &, as in
        // "&inviteCode=...".
        try (InputStream in = new URL(ApiConfig.API_URL + api + "?ddUserId=" + userId + more).openStream()) {
            // The \A delimiter makes the whole reply a single token, so next() returns the full
            // body.
            JsonObject answer = new Gson().fromJson(new Scanner(in, "UTF-8").useDelimiter("\\A").next(), JsonObject.class);
            return answer.get("data").isJsonObject() ? answer.getAsJsonObject("data") : answer;
        }
    }
}
