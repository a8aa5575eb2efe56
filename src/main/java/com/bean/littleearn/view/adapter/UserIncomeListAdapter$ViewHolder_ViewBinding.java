/*
 * Copies the title, amount and time views of a cash-balance row into a UserIncomeListAdapter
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

public class UserIncomeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserIncomeListAdapter.ViewHolder target;

  @UiThread
  public UserIncomeListAdapter$ViewHolder_ViewBinding(UserIncomeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Lookups throw if item_bills lacks an id or holds another view type. The ids match
    // MyIncomeListAdapter's binding because both holders use that layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserIncomeListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a second unbind throw.
    this.target = null;

    target.tvTitle = null;
    target.tvGold = null;
    target.tvTime = null;
  }
}
