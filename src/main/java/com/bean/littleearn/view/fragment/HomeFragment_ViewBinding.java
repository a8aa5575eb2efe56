/*
 * Binds HomeFragment's tab strip and pager fields by id from a root view and clears them again on
 * unbind. The constructor fails through findRequiredViewAsType when a view is absent or of another
 * type. unbind can succeed only once: it nulls target first, so a second call throws
 * IllegalStateException.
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

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mViewpagerTab = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'mViewpagerTab'", SlidingTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpagerTab = null;
    target.mViewpager = null;
  }
}
