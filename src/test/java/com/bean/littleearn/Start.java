package com.bean.littleearn;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.bean.littleearn.view.activity.HomeActivity;
import com.bean.littleearn.view.activity.SplashActivity;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: Robolectric hosts the app as a phone would, with the stand-in servers on 127.0.0.1.
 * Run with: mvn -B -q test-compile exec:java
 */
public class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Exits with 0 on success and 1 otherwise, so a calling build can see the outcome.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * NATIVE graphics makes Robolectric draw real pixels, which the screenshot below needs.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            StubServer server = StubServer.start();
            try {
                // The launcher starts the splash screen; the user grants the phone-state permission.
                ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
                // Calls the result callback directly with request code 1 and a granted result, the
                // way a system dialog would deliver it.
                splash.get().onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE},
                        new int[]{PackageManager.PERMISSION_GRANTED});
                // Runs the main looper with its clock moved 1 s ahead, so tasks the splash posted
                // with a shorter delay run now.
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                // The intent the splash started, with whatever extras it set, opens HomeActivity.
                Intent next = shadowOf(splash.get()).getNextStartedActivity();
                ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, next).setup();
                HomeActivity home = controller.get();
                // 100 rounds of 20 ms, about 2 s, with the looper run each time. Nothing checks
                // that the page actually arrived.
                for (int i = 0; i < 100; i++) {   // let the first feed page arrive
                    Thread.sleep(20);
                    ShadowLooper.idleMainLooper();
                }
                CommonTabLayout tabs = home.findViewById(R.id.tl_bar);
                StringBuilder titles = new StringBuilder();
                // Reads titles 0 to 3, so the bar must have at least four tabs.
                for (int i = 0; i < 4; i++) {
                    titles.append(i == 0 ? "" : ", ").append(tabs.getTitleView(i).getText());
                }
                System.out.println("Reached " + home.getClass().getSimpleName() + " with tabs: " + titles);
                View root = home.getWindow().getDecorView();
                // The decor view has no size until it is measured and laid out at 720 by 1280, the
                // bitmap's size.
                root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 720, 1280);
                Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                // The path is relative to the working directory, so the target directory must
                // already exist there.
                File file = new File("target/start-home.png");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // PNG is lossless, so the quality argument 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("Screenshot: " + file.getPath());
                // The user leaves the app: the screen pauses and its visits go to the analytics collector.
                controller.pause();
                // Polls up to 100 rounds of 20 ms and stops early once an event arrives. An empty
                // list is printed instead of failing the run.
                for (int i = 0; i < 100 && server.collector.receivedEvents().isEmpty(); i++) {
                    Thread.sleep(20);
                }
                System.out.println("Analytics visits at the collector: " + server.collector.receivedEvents());
            } finally {
                server.stop();
            }
        }
    }
}
