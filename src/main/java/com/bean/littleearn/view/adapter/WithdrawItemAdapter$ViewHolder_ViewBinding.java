/*
 * Fills and clears the amount text field of a WithdrawItemAdapter row.
 */
package com.bean.littleearn.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bean.littleearn.R;

/**
 * Binds tv_amount, the root view of a WithdrawItemAdapter row.
 */
public class WithdrawItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WithdrawItemAdapter.ViewHolder target;

  @UiThread
  public WithdrawItemAdapter$ViewHolder_ViewBinding(WithdrawItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing tv_amount id, or a view there that is not a TextView, fails here with the field
    // named in the error.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawItemAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
  }
}
