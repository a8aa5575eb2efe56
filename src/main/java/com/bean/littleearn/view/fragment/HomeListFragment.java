/*
 * Shows one paged news list for the category id passed as "mArgument", loading pages through
 * HomeContract.HomePresenter into a RecyclerView inside a SmartRefreshLayout and a LoadingLayout.
 * Pull-to-refresh, retry and lazyLoad ask for page mode 1, and load-more asks for mode 2. In
 * showHomeItems, type 1 replaces the list and any other type appends. Items of type 2 report
 * attach, click and download events through presenter.loadHomeItems with codes 1 to 4. Downloads
 * started here wait in pendingDownloads until DownloadReceiver's code-102 event arrives.
 * HomeFragment calls dispatchLazyLoad to refresh the visible page.
 */
package com.bean.littleearn.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bean.littleearn.R;
import com.bean.littleearn.base.BaseFragment;
import com.bean.littleearn.base.ResultHolder;
import com.bean.littleearn.common.b.PresenterFactory;
import com.bean.littleearn.common.c.ClickThrottle;
import com.bean.littleearn.common.c.DeviceInfo;
import com.bean.littleearn.common.c.DownloadUtils;
import com.bean.littleearn.common.network.model.HomeItemBean;
import com.bean.littleearn.mvp.contract.HomeContract;
import com.bean.littleearn.view.activity.NewsDetailActivity;
import com.bean.littleearn.view.adapter.HomeListAdapter;
import com.bean.littleearn.view.adapter.base.AdapterListeners;
import com.bean.littleearn.view.ui.FastScrollManger;
import com.bean.littleearn.view.ui.ListDividerDecoration;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeListFragment extends BaseFragment implements HomeContract.HomeView {


    @BindView(R.id.rv_detail)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;

    /**
     * Assigned only through setPresenter; every load path calls it without a null check, so it
     * must be set before the first refresh, click or row attach.
     */
    HomeContract.HomePresenter presenter;
    private HomeListAdapter adapter;
    /**
     * The same list instance is handed to the adapter through setData, so it is changed in place
     * and followed by notifyDataSetChanged, never replaced.
     */
    private ArrayList<HomeItemBean> items;
    private String argument;
    /**
     * Maps a DownloadManager id to the content id of the item that started it; created on the
     * first tracked download, and entries leave as completion events match.
     */
    private LongSparseArray<String> pendingDownloads;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_fragment;
    }

    /**
     * Stores the category id under "mArgument", which onCreate reads back; without these arguments
     * getArguments returns null and onCreate throws.
     */
    public static HomeListFragment newInstance(String arguments) {
        HomeListFragment fragment = new HomeListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mArgument", arguments);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        argument = bundle.getString("mArgument");
    }

    @Override
    protected void initView() {
        // Order matters: initRecyclerView creates adapter and items, which setItemClickListener
        // and the listeners depend on.
        initRecyclerView();
        initRefreshLayout();
        initLoadLayout();
        setItemClickListener();

        // Guarded so a repeated initView does not register the fragment twice, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void setItemClickListener() {

        adapter.setOnItemClickListener(new AdapterListeners.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rapid repeated clicks are dropped.
                if (ClickThrottle.isFastClick()) return;
                HomeItemBean bean = items.get(position);
                String id = bean.getId();
                // Only type-2 items branch on getAtact; all other items, and type-2 items with
                // atact 1 or any value other than 2 and 3, go on to NewsDetailActivity.
                if (bean.getType() == 2) {
                    // 统计点击事件
                    if (bean.getAtact() == 1) {
                        if (app.isNetworkAvailable())
                            presenter.loadHomeItems(2, id, argument);
                    } else if (bean.getAtact() == 2) {
                        // The download is requested before the network check; only the tracking
                        // and the code-3 report need a network and an id other than -1.
                        long downloadId = DownloadUtils.download(bean.getClkurl(), bean.getTitle());
                        if (app.isNetworkAvailable() && downloadId != -1) {
                            if (pendingDownloads == null)
                                pendingDownloads = new LongSparseArray<>();
                            // Example: download 57 started for item "a1" stores 57 to "a1"; when
                            // DownloadReceiver posts code 102 with 57, reportDownLoadInfo sends
                            // code 4 for "a1" and drops the entry.
                            pendingDownloads.append(downloadId, id);
                            presenter.loadHomeItems(3, id, argument);
                        }
                        // Atact-2 items never open the detail screen, even when nothing was
                        // tracked.
                        return;
                    } else if (bean.getAtact() == 3) {
                        if (app.isNetworkAvailable())
                            presenter.loadHomeItems(2, id, argument);
                        // Any exception from parsing or startActivity, such as no app handling the
                        // URL, is caught, so the click only logs instead of crashing.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getClkurl()));
                            getContext().startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                }
                // The detail screen receives the whole bean as a Serializable under "data" plus
                // the category id under "crid".
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", bean);
                bundle.putString("crid", argument);
                openActivityWithBundle(NewsDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initData() {
        PresenterFactory.createPresenter(this);
    }

    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale));
        // Load-more is switched on explicitly so the footer's listener below can fire.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Mode 1 is the request used for refresh, retry and lazyLoad; only load-more uses
                // mode 2.
                presenter.loadHomeMore(argument, 1);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadHomeMore(argument, 2);

            }
        });
    }

    private void initRecyclerView() {
        FastScrollManger layoutManager = new FastScrollManger(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        ListDividerDecoration itemDecoration = new ListDividerDecoration(getContext(), LinearLayout.VERTICAL);
        itemDecoration.setDivider(getResources().getDrawable(R.drawable.focus_line));
        mRecyclerView.addItemDecoration(itemDecoration);
        adapter = new HomeListAdapter(getContext());
        items = new ArrayList<>();
        adapter.setData(items);
        mRecyclerView.setAdapter(adapter);
        // Only category "111" gets the banner header, which shifts every news row's adapter
        // position by one.
        if (TextUtils.equals("111", argument)) {
            ImageView banner = new ImageView(getContext());
            banner.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (DeviceInfo.getScreenWidth() * 0.373)));
            banner.setScaleType(ImageView.ScaleType.FIT_XY);
            banner.setImageResource(R.drawable.home_banner_ad);
            adapter.addHeaderView(banner);
        }
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // getChildAdapterPosition returns -1 (NO_POSITION) for a view not yet bound to an
                // adapter position.
                int position = mRecyclerView.getChildAdapterPosition(view);
                if (TextUtils.equals("111", argument)) {
                    // Example: with the banner at adapter position 0, the first news row attaches
                    // at 1 and maps to items index 0, while the banner itself maps to -1.
                    position--;
                }
                // Skips the banner and NO_POSITION; a row that scrolls away and back attaches
                // again and is reported again.
                if (position >= 0) {
                    HomeItemBean bean = items.get(position);
                    // 统计展示事件
                    if (bean.getType() == 2) {
                        if (app.isNetworkAvailable())
                            presenter.loadHomeItems(1, bean.getId(), argument);
                    }
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {

            }
        });

    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // The first page is loaded here rather than in initData, in mode 1 so it replaces the
        // list.
        presenter.loadHomeMore(argument, 1);
    }

    private void initLoadLayout() {
        loadLayout.setErrorImage(R.drawable.error);
        loadLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry switches the layout back to loading before asking for mode 1 again.
                loadLayout.showLoading();
                presenter.loadHomeMore(argument, 1);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only view-level state is reset here; the EventBus registration and the presenter stay
        // until onDestroy.
        resetLazyLoad();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases the presenter's link to this view; no presenter call is made after this.
        presenter.detach();
    }

    @Override
    public void showHomeItems(ArrayList<HomeItemBean> data, int type) {
        // On type 1 the LoadingLayout state is chosen from the new batch alone and the old rows
        // are cleared; any other type only stops the load-more footer and appends.
        if (type == 1) {
            if (data.isEmpty()) {
                loadLayout.showEmpty();
            } else {
                loadLayout.showContent();
            }
            refreshLayout.finishRefresh();
            items.clear();
        } else {
            refreshLayout.finishLoadMore();
        }
        for (HomeItemBean bean : data) {
            // Each new bean gets setShowGif(true) with about a 30% chance (a random value above
            // 0.7); beans already set stay set.
            if (Math.random() > 0.7f) {
                bean.setShowGif(true);
            }
        }
        items.addAll(data);
        adapter.notifyDataSetChanged();
        // Catches an append that leaves the list empty, such as an empty load-more result arriving
        // before any content, which the type-1 branch above would not cover.
        if (items.isEmpty()) {
            loadLayout.showEmpty();
        }
    }

    @Override
    public void showHomeFailure(Throwable t, String msg) {
        // Both spinners are stopped because the failure callback does not say which request
        // failed.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The error page appears only when there is nothing to show, so rows already loaded stay
        // visible after a failed refresh or load-more.
        if (items.isEmpty()) {
            loadLayout.showError();
        }
    }

    @Override
    public void showHomeError(int errorCode, String msg) {

    }

    @Override
    public void setPresenter(HomeContract.HomePresenter presenter) {
        this.presenter = presenter;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reportDownLoadInfo(ResultHolder resultHolder) {
        // Only code 102 is handled, which DownloadReceiver posts with the Long download id as
        // payload; other ResultHolder codes, such as 104 for HomeFragment, pass through.
        if (resultHolder.getCode() == 102) {
            if (pendingDownloads != null) {
                Long downloadId = (Long) resultHolder.getPayload();
                String contentId = pendingDownloads.get(downloadId);
                // Ids this instance did not track, for example ones started from another tab's
                // list, give null and are ignored, so only the instance that started a download
                // reports its completion.
                if (contentId != null) {
                    pendingDownloads.remove(downloadId);
                    presenter.loadHomeItems(4, contentId, argument);
                }
            }
        }
    }

    public void dispatchLazyLoad() {
        // Skipped while a refresh or load-more is running so requests don't overlap; autoRefresh
        // shows the header and fires the refresh listener, which requests mode 1.
        if (!refreshLayout.isRefreshing() && !refreshLayout.isLoading()) {
            mRecyclerView.smoothScrollToPosition(0);
            refreshLayout.autoRefresh();
        }
    }
}
