/*
 * Lazily builds one VideoListFragment per position, passing the position as a string, and returns
 * the stored instance on repeat calls. One process-wide instance holds the map until clear().
 */
package com.bean.littleearn.common.b;

import com.bean.littleearn.common.c.Logger;
import com.bean.littleearn.view.fragment.VideoListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VideoFragmentCache {
    private static VideoFragmentCache instance;
    private Map<Integer, VideoListFragment> fragments;
    private ArrayList<VideoListFragment> fragmentList;

    private VideoFragmentCache() {
        fragments = new HashMap<Integer, VideoListFragment>();
        fragmentList = new ArrayList<>();
    }

    public static VideoFragmentCache getInstance() {
        if (instance == null) {
            instance = new VideoFragmentCache();
        }
        return instance;
    }

    /**
     * Only a miss creates and stores a fragment, so the creation line is logged once per position.
     */
    public VideoListFragment getFragment(int position) {
        VideoListFragment fragment = fragments.get(position);
        if (fragment == null) {
            fragment = VideoListFragment.newInstance(String.valueOf(position));
            Logger.debug(this.getClass().getSimpleName(), "---------create-------------" + position);
            fragments.put(position, fragment);
        }
        return fragment;
    }

    /**
     * After this, getInstance() yields a new empty cache; references taken earlier must not be
     * used, because their map is null.
     */
    public void clear() {
        instance = null;
        if (fragments != null) fragments.clear();
        if (fragmentList != null) fragmentList.clear();
        fragments = null;
        fragmentList = null;
    }
}
