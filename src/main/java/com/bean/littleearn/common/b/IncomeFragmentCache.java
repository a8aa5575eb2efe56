/*
 * Lazily creates one IncomeListFragment per position, holds it typed as BaseFragment, and returns
 * the same instance on every later request for that position. One process-wide instance owns the
 * map until clear().
 */
package com.bean.littleearn.common.b;

import com.bean.littleearn.base.BaseFragment;
import com.bean.littleearn.common.c.Logger;
import com.bean.littleearn.view.fragment.IncomeListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class IncomeFragmentCache {
    private static IncomeFragmentCache instance;
    private Map<Integer, BaseFragment> fragments;
    private ArrayList<BaseFragment> fragmentList;

    private IncomeFragmentCache() {
        fragments = new HashMap<Integer, BaseFragment>();
        fragmentList = new ArrayList<>();
    }

    public static IncomeFragmentCache getInstance() {
        if (instance == null) {
            instance = new IncomeFragmentCache();
        }
        return instance;
    }

    /**
     * Unlike the home and video caches, the position goes to newInstance as an int rather than a
     * string; position 1 is created once and then reused.
     */
    public BaseFragment getFragment(int position) {
        BaseFragment fragment = fragments.get(position);
        if (fragment == null) {
            fragment = IncomeListFragment.newInstance(position);
            Logger.debug(this.getClass().getSimpleName(), "---------create-------------" + position);
            fragments.put(position, fragment);
        }
        return fragment;
    }

    /**
     * Nulls the shared instance before emptying the maps, so getInstance() afterwards starts a new
     * empty cache; an old reference must not be reused, because its map is null.
     */
    public void clear() {
        instance = null;
        if (fragments != null) fragments.clear();
        if (fragmentList != null) fragmentList.clear();
        fragments = null;
        fragmentList = null;
    }
}
