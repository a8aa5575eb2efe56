/*
 * Binds the withdrawal screen's RecyclerView field from the view with id recycleview and nulls it
 * on unbind. The activity reference is cleared first, so a second unbind throws
 * IllegalStateException instead of running again.
 */
package com.bean.littleearn.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bean.littleearn.R;

public class WechatWithdrawActivity_ViewBinding implements Unbinder {
  private WechatWithdrawActivity activity;

  @UiThread
  public WechatWithdrawActivity_ViewBinding(WechatWithdrawActivity activity, View view) {
    this.activity = activity;

    activity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycleview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WechatWithdrawActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mRecyclerView = null;
  }
}
