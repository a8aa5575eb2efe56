/*
 * Supplies the income pages from the shared IncomeFragmentCache by position. The page count and
 * titles come from titles, so titles needs one entry per page the cache can serve.
 */
package com.bean.littleearn.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bean.littleearn.common.b.IncomeFragmentCache;

//我的收益的两页：0 金币记录，1 零钱记录
public class TabPagerAdapter extends FragmentPagerAdapter {

    private String[] titles;

    public TabPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return IncomeFragmentCache.getInstance().getFragment(position);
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
