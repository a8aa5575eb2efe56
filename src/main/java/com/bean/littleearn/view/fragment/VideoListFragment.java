/*
 * Shows one paged feed category whose key is passed in through newInstance. The presenter loads
 * pages on first lazy load, pull-to-refresh, load-more and retry. The results come back in
 * showHomeItems or showHomeFailure, which fill the shared items list and switch the LoadingLayout
 * between content, empty and error. Items of type 2 are reported to the server through
 * loadHomeItems with action codes when they scroll into view, are clicked, or finish downloading.
 * Download ids wait in pendingIds until an EventBus event with code 102 carries the matching id.
 */
package com.bean.littleearn.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.LongSparseArray;
import android.view.View;

import butterknife.BindView;

import com.bean.littleearn.R;
import com.bean.littleearn.base.BaseFragment;
import com.bean.littleearn.base.ResultHolder;
import com.bean.littleearn.common.b.PresenterFactory;
import com.bean.littleearn.common.c.ClickThrottle;
import com.bean.littleearn.common.c.DownloadUtils;
import com.bean.littleearn.common.network.model.HomeItemBean;
import com.bean.littleearn.mvp.contract.HomeContract;
import com.bean.littleearn.view.activity.NewsDetailActivity;
import com.bean.littleearn.view.adapter.base.AdapterListeners;
import com.bean.littleearn.view.adapter.VideoListAdapter;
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

/**
 * 主页fragment——视频列表
 */
public class VideoListFragment extends BaseFragment implements HomeContract.HomeView {

    //下拉刷新布局
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rv_detail)
    RecyclerView mRecyclerView;
    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;

    private VideoListAdapter adapter;

    /**
     * The very list object given to the adapter. It is changed in place and followed by
     * notifyDataSetChanged, and adapter positions index straight into it.
     */
    private ArrayList<HomeItemBean> items;

    /**
     * Category key read from the "mArgument" argument in onCreate. It goes with every presenter
     * call and is sent to the detail screen as "crid".
     */
    private String argument;

    /**
     * Assigned only in setPresenter. Listeners, lazyLoad and onDestroy dereference it without a
     * null check.
     */
    HomeContract.HomePresenter presenter;


    //下载id对应的条目id，下载完成后用于上报
    private LongSparseArray<String> pendingIds;

    /**
     * onCreate reads the "mArgument" argument without a null check, so instances built without
     * this factory fail there.
     */
    public static VideoListFragment newInstance(String content) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mArgument", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        argument = getArguments().getString("mArgument");

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_fragment;
    }

    @Override
    protected void initView() {
        // setupRecyclerView must run first, because it creates the adapter that setupItemClick
        // attaches its listener to.
        setupRecyclerView();
        setupRefresh();
        setupLoadLayout();
        setupItemClick();

        // Guarded because unregister happens only in onDestroy, and EventBus throws if the same
        // instance registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void setupItemClick() {
        adapter.setOnItemClickListener(new AdapterListeners.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!ClickThrottle.isFastClick()) {
                    HomeItemBean bean = items.get(position);
                    String id = bean.getId();
                    //点击浏览/下载，上报服务器
                    if (bean.getType() == 2) {
                        // atact 1 reports code 2 and then still opens the detail screen through
                        // the break. atact 2 and 3 return early and never open it. Any other value
                        // opens the detail screen with no report.
                        switch (bean.getAtact()) {
                            case 1:
                                if (app.isLoggedIn()) {
                                    presenter.loadHomeItems(2, id, argument);
                                }

                                break;
                            case 2:
                                // The download starts even when logged out; only the bookkeeping
                                // and the report depend on login and on an id other than -1.
                                long downId = DownloadUtils.download(bean.getClkurl(), bean.getTitle());
                                if (app.isLoggedIn() && downId != -1) {
                                    if (pendingIds == null) {
                                        pendingIds = new LongSparseArray<>();
                                    }
                                    // Example: a download id of 57 for item "a1" stores 57 to "a1"
                                    // and reports code 3 now. The later completion event carrying
                                    // 57 leads to a code 4 report for "a1".
                                    pendingIds.append(downId, id);
                                    presenter.loadHomeItems(3, id, argument);
                                }
                                return;
                            case 3:
                                if (app.isLoggedIn()) {
                                    presenter.loadHomeItems(2, id, argument);
                                }
                                // Any exception from parsing the link or starting the viewer, such
                                // as no app handling the URL, is printed and the click otherwise
                                // has no effect.
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getClkurl()));
                                    getContext().startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return;
                            default:
                                break;
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", bean);
                    bundle.putString("crid", argument);
                    openActivityWithBundle(NewsDetailActivity.class, bundle);

                }
            }
        });
    }

    @Override
    protected void initData() {
        // The presenter must be set before any refresh or load-more, since their listeners call it
        // directly.
        PresenterFactory.createPresenter(this);
    }

    private void setupRefresh() {
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Second argument 1 asks for a refresh from the start; load-more below passes 2.
                presenter.loadHomeMore(argument, 1);
            }

        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                presenter.loadHomeMore(argument, 2);
            }

        });
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new VideoListAdapter(getContext());
        items = new ArrayList<>();
        adapter.setData(items);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Fires on every attach, including when an item scrolls back into view, so one
                // type 2 item can send code 1 several times.
                int position = mRecyclerView.getChildAdapterPosition(view);
                HomeItemBean bean = items.get(position);

                //item滑到可见区域上报浏览数量
                if (bean.getType() == 2) {
                    if (app.isLoggedIn()) {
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
        // The first visible load is made as a refresh, so it replaces any list contents.
        presenter.loadHomeMore(argument, 1);
    }

    private void setupLoadLayout() {
        loadLayout.setErrorImage(R.drawable.error);
        //点击空布局或错误焦点加载
        loadLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading state shows until the response calls showHomeItems or
                // showHomeFailure, which choose content, empty or error.
                loadLayout.showLoading();
                presenter.loadHomeMore(argument, 1);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        resetLazyLoad();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription and presenter are released only when the fragment itself is destroyed,
        // not when its view goes away.
        EventBus.getDefault().unregister(this);
        presenter.detach();
    }

    @Override
    public void showHomeItems(ArrayList<HomeItemBean> list, int loadType) {
        // loadType 1 replaces the list and any other value appends to it. The empty check at the end
        // also covers an append that leaves the list empty.
        if (loadType == 1) {
            //下拉刷新加载成功
            if (list.isEmpty()) {
                //没有数据
                loadLayout.showEmpty();
            } else {
                loadLayout.showContent();
            }
            // The list is cleared only once a refresh succeeds, so a failed refresh leaves the old
            // items on screen.
            refreshLayout.finishRefresh();
            items.clear();
        } else {
            refreshLayout.finishLoadMore();
        }
        // Example: with 10 items shown, an append of 5 gives 15. A replace with an empty list
        // clears to 0, and the empty layout is shown.
        items.addAll(list);
        adapter.notifyDataSetChanged();
        if (items.isEmpty()) {
            loadLayout.showEmpty();
        }
    }

    @Override
    public void showHomeFailure(Throwable t, String s) {


        // Both spinners are stopped because a failure does not say whether it came from a refresh
        // or a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // With items already shown, a failure keeps them visible instead of switching to the error
        // layout.
        if (items.isEmpty()) {
            //显示错误布局
            loadLayout.showError();
        }

    }

    @Override
    public void showHomeError(int code, String msg) {

    }

    @Override
    public void setPresenter(HomeContract.HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reportDownLoadInfo(ResultHolder holder){
        // For code 102 the payload is cast to Long as a download id. Ids not started from this
        // fragment are not in pendingIds and are ignored.
        if (holder.getCode()==102&&pendingIds!=null){
            Long id = (Long) holder.getPayload();
            String docId = pendingIds.get(id);
            if (docId!=null){
                // Removing the entry before reporting means a repeated completion event for the
                // same id sends no second code 4 report.
                pendingIds.remove(id);
                presenter.loadHomeItems(4,docId,argument);
            }
        }

    }

}
