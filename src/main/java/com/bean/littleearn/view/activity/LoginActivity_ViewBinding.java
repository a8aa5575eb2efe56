/*
 * Attaches a debounced click listener to the WeChat icon that calls the activity's wechatLogin,
 * and on unbind removes that listener and drops the references. No fields are bound, only this
 * single click target. A second unbind throws because the activity reference is already null.
 */
package com.bean.littleearn.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bean.littleearn.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity activity;

  private View wechatView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity activity, View view) {
    this.activity = activity;

    View view1;
    view1 = Utils.findRequiredView(view, R.id.iv_wechat, "method 'wechatLogin'");
    wechatView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.wechatLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    wechatView.setOnClickListener(null);
    wechatView = null;
  }
}
