/*
 * Hosts the home screen's tab strip and pager. initView builds a pager adapter with two tabs,
 * using the child fragment manager because its pages are fragments nested in this one. onDestroy
 * clears the shared VideoFragmentCache.
 */
package com.bean.littleearn.view.fragment;

import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.bean.littleearn.R;
import com.bean.littleearn.base.BaseFragment;
import com.bean.littleearn.common.b.VideoFragmentCache;
import com.bean.littleearn.view.adapter.VideoPagerAdapter;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * 主页fragment
 */
public class VideoFragment extends BaseFragment {



    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.sliding_tabs)
    SlidingTabLayout mViewpagerTab;

    private VideoPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        //不设置则tab不等分
        mViewpagerTab.setTabSpaceEqual(true);
        setupViewPager();
    }

    @Override
    protected void initData() {

    }

    private void setupViewPager() {
        String[] titles = new String[]{"热门", "娱乐"};
        // Titles and the int array are paired by position, so both arrays must keep the same
        // length, two here.
        pagerAdapter = new VideoPagerAdapter(getChildFragmentManager(), titles, new int[]{115, 120});

        mViewpager.setAdapter(pagerAdapter);
        // The tab strip takes its tabs and titles from the pager, so the adapter must be set
        // first.
        mViewpagerTab.setViewPager(mViewpager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the singleton cache, which outlives this fragment and would otherwise keep its
        // entries.
        VideoFragmentCache.getInstance().clear();
    }
}
