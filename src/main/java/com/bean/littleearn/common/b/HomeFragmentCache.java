/*
 * Lazily creates one HomeListFragment per tab position and returns that same instance on every
 * later request for the position, so switching tabs reuses fragments instead of rebuilding them.
 * One process-wide instance owns the map until clear() discards it.
 */
package com.bean.littleearn.common.b;

import com.bean.littleearn.common.c.Logger;
import com.bean.littleearn.view.fragment.HomeListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HomeFragmentCache {
    private static HomeFragmentCache instance;
    private Map<Integer, HomeListFragment> fragments;
    private ArrayList<HomeListFragment> fragmentList;

    private HomeFragmentCache() {
        fragments = new HashMap<Integer, HomeListFragment>();
        fragmentList = new ArrayList<>();
    }

    public static HomeFragmentCache getInstance() {
        if (instance == null) {
            instance = new HomeFragmentCache();
        }
        return instance;
    }

    /**
     * For example, the first call with 2 builds a fragment from the string "2" and stores it, and
     * later calls with 2 return that stored object.
     */
    public HomeListFragment getFragment(int position) {
        HomeListFragment fragment = fragments.get(position);
        if (fragment == null) {
            fragment = HomeListFragment.newInstance(String.valueOf(position));
            Logger.debug(this.getClass().getSimpleName(), "---------create-------------" + position);
            fragments.put(position, fragment);
        }
        return fragment;
    }

    /**
     * Drops the shared instance first, so the next getInstance() builds a fresh, empty cache; a
     * reference kept from before must not be used again, because its map is now null.
     */
    public void clear() {
        instance = null;
        if (fragments != null) fragments.clear();
        if (fragmentList != null) fragmentList.clear();
        fragments = null;
        fragmentList = null;
    }
}
