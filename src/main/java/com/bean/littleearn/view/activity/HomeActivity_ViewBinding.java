/*
 * Wires HomeActivity's content container and tab bar to views found in the given root view, and
 * clears them again on unbind. The constructor must run before either field is used. unbind works
 * only once, because a second call finds the activity reference already null and throws
 * IllegalStateException.
 */
package com.bean.littleearn.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bean.littleearn.R;
import com.flyco.tablayout.CommonTabLayout;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity activity;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity activity, View view) {
    this.activity = activity;

    activity.flContent = Utils.findRequiredViewAsType(view, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    activity.mTabLayout = Utils.findRequiredViewAsType(view, R.id.tl_bar, "field 'mTabLayout'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.flContent = null;
    activity.mTabLayout = null;
  }
}
