/*
 * Binds VideoFragment's tab strip and pager fields to the sliding_tabs and viewpager views in its
 * layout, and sets them back to null on unbind. Either lookup throws if its view is missing or has
 * another type.
 */
package com.bean.littleearn.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bean.littleearn.R;
import com.flyco.tablayout.SlidingTabLayout;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  @UiThread
  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    target.mViewpagerTab = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'mViewpagerTab'", SlidingTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    // unbind may run only once; a second call throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpagerTab = null;
    target.mViewpager = null;
  }
}
