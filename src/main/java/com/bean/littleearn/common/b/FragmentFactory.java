/*
 * Lazily builds one fragment per home tab position and caches it, so every request for a position
 * returns the same instance. getInstance creates the shared factory on first use. getFragment
 * looks in the map and builds a fragment only when none is stored. clear drops both the shared
 * instance and every cached fragment, so the next getInstance starts empty.
 */
package com.bean.littleearn.common.b;

import com.bean.littleearn.base.BaseFragment;
import com.bean.littleearn.view.fragment.HomeFragment;
import com.bean.littleearn.view.fragment.MineFragment;
import com.bean.littleearn.view.fragment.PlayFragment;
import com.bean.littleearn.view.fragment.VideoFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页四个tab的fragment：0 首页，1 视频，2 游戏，3 我的
 */
public class FragmentFactory {
    private static FragmentFactory instance;
    private Map<Integer, BaseFragment> fragments = new HashMap<>();

    public static FragmentFactory getInstance() {
        if (instance == null) {
            instance = new FragmentFactory();
        }
        return instance;
    }

    public BaseFragment getFragment(int position) {
        BaseFragment fragment = fragments.get(position);
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = new HomeFragment();
                    break;
                case 1:
                    fragment = new VideoFragment();
                    break;
                case 2:
                    fragment = new PlayFragment();
                    break;
                // Any position other than 0, 1 or 2 lands here, negative values included. Position
                // 7 is stored under key 7 as a separate MineFragment from the one under 3.
                default:
                    fragment = new MineFragment();
                    break;
            }
            fragments.put(position, fragment);
        }
        return fragment;
    }

    public void clear() {
        instance = null;
        fragments.clear();
    }
}
