/*
 * Copies the title, gold amount and time views of a gold-income row into a MyIncomeListAdapter
 * holder by id, and nulls them on unbind.
 */
package com.bean.littleearn.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bean.littleearn.R;

public class MyIncomeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyIncomeListAdapter.ViewHolder target;

  @UiThread
  public MyIncomeListAdapter$ViewHolder_ViewBinding(MyIncomeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if item_bills lacks the id or holds a different view type.
    // UserIncomeListAdapter uses the same layout, and its binding looks up the same three ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIncomeListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvGold = null;
    target.tvTime = null;
  }
}
