/*
 * Pages one HomeListFragment per news category, with titles and crids sharing indexes. Fragments
 * come from the shared HomeFragmentCache keyed by crid. Once the pager instantiates a page, the
 * fragment it actually attached is remembered for that position and preferred, so getFragment
 * returns the instance that is on screen.
 */
package com.bean.littleearn.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.bean.littleearn.common.b.HomeFragmentCache;
import com.bean.littleearn.view.fragment.HomeListFragment;

//首页新闻分类的页面，每页一个 crid
public class HomeTabAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private int[] crids;
    // The pages the pager really shows: after a restore these are the restored fragments, not the cache's.
    private SparseArray<HomeListFragment> pages = new SparseArray<>();

    /**
     * titles and crids go by the same index.
     */
    public HomeTabAdapter(FragmentManager fm, String[] titles, int[] crids) {
        super(fm);
        this.titles = titles;
        this.crids = crids;
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    /**
     * The cached page for this position, keyed by its crid (so the fragment's argument is "111" etc.).
     */
    public HomeListFragment getFragment(int position) {
        HomeListFragment page = pages.get(position);
        // Before the pager has instantiated this position, the lookup falls back to the cache.
        return page != null ? page : HomeFragmentCache.getInstance().getFragment(crids[position]);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // FragmentPagerAdapter reuses a fragment the FragmentManager already holds for this
        // position, such as one restored with the activity, and calls getItem only when none
        // exists. The page returned here can therefore differ from the cache's.
        HomeListFragment page = (HomeListFragment) super.instantiateItem(container, position);
        pages.put(position, page);
        return page;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
