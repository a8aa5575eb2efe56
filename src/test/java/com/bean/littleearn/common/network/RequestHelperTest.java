package com.bean.littleearn.common.network;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bean.littleearn.R;
import com.bean.littleearn.ScreenBase;
import com.bean.littleearn.common.b.HomeFragmentCache;
import com.bean.littleearn.common.network.model.HomeItemBean;
import com.bean.littleearn.mvp.contract.HomeContract;
import com.bean.littleearn.presenter.HomePresenterImpl;
import com.bean.littleearn.view.activity.HomeActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A presenter's request reaches the stand-in server and its answer reaches the view. */
public class RequestHelperTest extends ScreenBase {

    // The news list's first page; a refused connection shows the error view, a retry brings the
    // server's items, delivered through the main looper only.
    @Test
    public void feedPageReachesListOnMainThreadAndRefusedConnectionShowsError() throws Exception {
        // Stopping the server before the screen opens makes the first feed request meet a refused
        // connection.
        server.stop();
        open(HomeActivity.class, null);
        // The cached fragment under key 111; its view is the news list page.
        View page = HomeFragmentCache.getInstance().getFragment(111).getView();
        View error = page.findViewWithTag("error");
        waitUntil(() -> error.getVisibility() == View.VISIBLE);

        // Assigned back to server so that stopHost stops this instance.
        server = StubServer.start();
        RecyclerView rows = page.findViewById(R.id.rv_detail);
        // Tapping the error view retries the request.
        error.performClick();
        Thread.sleep(500);   // the answer is in, but only the main looper may hand it to the list
        assertEquals(1, rows.getAdapter().getItemCount());   // the banner alone
        waitUntil(() -> rows.getAdapter().getItemCount() == 21);   // banner + a page of 20
        assertEquals(View.GONE, error.getVisibility());
        // A tall layout of 720 by 4000 ensures position 1 has a view holder, since position 0 is
        // the banner.
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 4000);
        TextView title = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_title);
        assertEquals("健康1", title.getText().toString());
    }

    // Rules: a non-success code reaches showHomeError with code and message; a view destroyed before
    // the answer gets nothing (bindUntilDestroy).
    @Test
    public void statusCodeReachesViewAndDestroyedViewGetsNothing() throws Exception {
        // Built outside open, so stopHost does not track it; the test destroys it itself below.
        ActivityController<Host> host = Robolectric.buildActivity(Host.class).setup();
        Recorder view = new Recorder(host.get());
        new HomePresenterImpl(view).loadHomeMore(null, 1);   // no crid: the feed answers 400
        waitUntil(() -> !view.calls.isEmpty());
        // The main=true suffix shows the error reached the view on the main looper.
        assertEquals("error 400 缺少频道 main=true", view.calls.get(0));

        view.calls.clear();
        // A second presenter on the same view and host. The host is destroyed right after the
        // request goes out, before the looper can deliver the answer.
        new HomePresenterImpl(view).loadHomeMore("111", 1);
        host.pause().stop().destroy();
        // Gives the answer about 300 ms to come back and be dropped by the lifecycle binding.
        settle();
        assertEquals(new ArrayList<String>(), view.calls);
    }

    // Rule: request fields travel URL-encoded, so '+', '&', '=' and Chinese round-trip (thirdLogin).
    @Test
    public void requestFieldsTravelEncodedInUrl() throws Exception {
        // The nickname mixes +, &, = and a trailing space, which plain concatenation into a query
        // would alter.
        String id = signIn("wx+1", "小明+A&B=1 ");
        URL url = new URL("http://127.0.0.1:18080/api/findUserInfo?ddUserId=" + id);
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            JsonObject answer = new JsonParser().parse(in).getAsJsonObject();
            // Reads the stored nickname straight from the server, not from the app.
            assertEquals("小明+A&B=1 ", answer.getAsJsonObject("data").get("nickname").getAsString());
        }
    }

    /** A bare screen whose lifecycle bounds the recording view's. */
    public static class Host extends RxAppCompatActivity {
    }

    /** A HomeView that records what reaches it; its lifetime is the host activity's. */
    static class Recorder implements HomeContract.HomeView {
        /**
         * Appended from whatever thread delivers the call; each entry ends with main=true or
         * main=false.
         */
        final List<String> calls = new ArrayList<>();
        private final RxAppCompatActivity host;

        Recorder(RxAppCompatActivity host) {
            this.host = host;
        }

        private void record(String call) {
            calls.add(call + " main=" + (Looper.myLooper() == Looper.getMainLooper()));
        }

        @Override
        public void showHomeItems(ArrayList<HomeItemBean> list, int loadType) {
            record("items " + list.size());
        }

        @Override
        public void showHomeFailure(Throwable throwable, String msg) {
            record("failure");
        }

        @Override
        public void showHomeError(int errorCode, String errorMsg) {
            record("error " + errorCode + " " + errorMsg);
        }

        @Override
        public <P> LifecycleTransformer<P> bindUntilDestroy() {
            // Completes the presenter's stream when the host reaches DESTROY, so later answers are
            // dropped.
            return host.bindUntilEvent(ActivityEvent.DESTROY);
        }

        @Override
        public boolean isActive() {
            // Always active, so only the lifecycle binding can stop a delivery.
            return true;
        }

        @Override
        public void setPresenter(HomeContract.HomePresenter presenter) {
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }
    }
}
