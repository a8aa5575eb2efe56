/*
 * Pages one video list per category, taking each page's fragment from the shared
 * VideoFragmentCache by the crid at the same index as its title.
 */
package com.bean.littleearn.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bean.littleearn.common.b.VideoFragmentCache;

//视频分类的页面，每页一个 crid
public class VideoPagerAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private int[] crids;

    /**
     * titles and crids go by the same index.
     */
    public VideoPagerAdapter(FragmentManager fm, String[] titles, int[] crids) {
        super(fm);
        this.titles = titles;
        this.crids = crids;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager calls getItem only when its FragmentManager holds no fragment for the
        // position, so the cached fragment is handed over only when the page is first created.
        return VideoFragmentCache.getInstance().getFragment(crids[position]);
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
