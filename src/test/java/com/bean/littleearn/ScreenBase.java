package com.bean.littleearn;

import android.view.View;

import cn.sharesdk.framework.Platform;

import com.bean.littleearn.common.b.FragmentFactory;
import com.bean.littleearn.common.b.HomeFragmentCache;
import com.bean.littleearn.common.b.IncomeFragmentCache;
import com.bean.littleearn.common.b.VideoFragmentCache;
import com.bean.littleearn.common.network.config.ApiConfig;
import com.bean.littleearn.view.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * The host's part of the app's tests: the stand-in servers on 127.0.0.1, the app's singletons reset between
 * tests, and the main looper run while requests travel on their own threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenBase {
    protected StubServer server;
    protected MyApp app;

    @Before
    public void startHost() {
        ApiConfig.baseUrl = null;
        app = (MyApp) RuntimeEnvironment.getApplication();
        server = StubServer.start();
    }

    @After
    public void stopHost() {
        server.stop();
        FragmentFactory.getInstance().clear();
        HomeFragmentCache.getInstance().clear();
        VideoFragmentCache.getInstance().clear();
        IncomeFragmentCache.getInstance().clear();
        Platform.setAccount(null, null, null, null);
    }

    /** Runs the main looper until the condition holds (about 5 s at most). */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not reached");
    }

    /** A user's tap: a second passes first, so the app's click throttles let it through. */
    protected static void tap(View view) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Signs in on LoginActivity with a WeChat account set up in the ShareSDK stand-in; returns the user id. */
    protected static String signIn(String unionid, String nickname) throws Exception {
        Platform.setAccount(unionid, "openid-" + unionid, nickname, ApiConfig.PAGE_URL + "img.png");
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.iv_wechat));
        waitUntil(() -> login.isFinishing());
        return ApiConfig.baseUrl;
    }
}
