/*
 * Hosts the home tab strip: a ViewPager filled by HomeTabAdapter with eight titled pages, each
 * paired with a numeric id, and a SlidingTabLayout tied to that pager. While it is alive it
 * listens on the default EventBus, and a ResultHolder with code 104 makes the visible
 * HomeListFragment scroll up and refresh. On destroy it clears the HomeFragmentCache singleton and
 * unregisters from the bus.
 */
package com.bean.littleearn.view.fragment;

import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.bean.littleearn.R;
import com.bean.littleearn.base.BaseFragment;
import com.bean.littleearn.base.ResultHolder;
import com.bean.littleearn.common.b.HomeFragmentCache;
import com.bean.littleearn.view.adapter.HomeTabAdapter;
import com.flyco.tablayout.SlidingTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {


    @BindView(R.id.sliding_tabs)
    SlidingTabLayout mViewpagerTab;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    private HomeTabAdapter tabAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        dispatchLazyLoad();
    }

    @Override
    protected void initData() {
        // The guard keeps a repeated initData from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void dispatchLazyLoad() {
        final String[] mTitles = {"健康", "猎奇", "社会", "美食", "娱乐", "相声小品", "时政", "美女"};
        // Must stay the same length as mTitles; crids[i] is the id handed to the page titled
        // mTitles[i].
        final int[] crids = {111, 112, 113, 114, 116, 117, 118, 119};
        tabAdapter = new HomeTabAdapter(getChildFragmentManager(), mTitles, crids);
        mViewpager.setAdapter(tabAdapter);
        // Keeps two pages on each side of the current one alive instead of the default one.
        mViewpager.setOffscreenPageLimit(2);
        // Done after setAdapter so the tab strip can read its titles from the pager's adapter.
        mViewpagerTab.setViewPager(mViewpager);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshChildFragment(ResultHolder resultHolder) {
        if (resultHolder.getCode() == 104) {
            // Only the page currently shown is refreshed; other pages keep their lists.
            HomeListFragment fragment = tabAdapter.getFragment(mViewpager.getCurrentItem());
            fragment.dispatchLazyLoad();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HomeFragmentCache.getInstance().clear();
        EventBus.getDefault().unregister(this);
    }
}
