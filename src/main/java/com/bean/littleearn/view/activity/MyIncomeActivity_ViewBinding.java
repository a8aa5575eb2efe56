/*
 * Looks up the income screen's text views, tab strip and pager in the root view and stores them in
 * the activity's fields. The all-bills text is both a bound field and a debounced click target
 * that calls share. unbind nulls every field, detaches the click listener and throws on any second
 * call, since the activity reference is gone by then.
 */
package com.bean.littleearn.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bean.littleearn.R;
import com.flyco.tablayout.SlidingTabLayout;

public class MyIncomeActivity_ViewBinding implements Unbinder {
  private MyIncomeActivity activity;

  private View allBillsView;

  @UiThread
  public MyIncomeActivity_ViewBinding(MyIncomeActivity activity, View view) {
    this.activity = activity;

    View view1;
    activity.tvBalance = Utils.findRequiredViewAsType(view, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    activity.tvLastBills = Utils.findRequiredViewAsType(view, R.id.tv_last_bills, "field 'tvLastBills'", TextView.class);
    activity.tvExchangeTip = Utils.findRequiredViewAsType(view, R.id.tv_exchange_tip, "field 'tvExchangeTip'", TextView.class);
    activity.slidingTabLayout = Utils.findRequiredViewAsType(view, R.id.sliding_tabs, "field 'slidingTabLayout'", SlidingTabLayout.class);
    activity.mViewPager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    // A single lookup serves both the field and the click method, which is why the error
    // description names both. castView then checks that the same view is a TextView.
    view1 = Utils.findRequiredView(view, R.id.tv_all_bills, "field 'tvAllBills' and method 'share'");
    activity.tvAllBills = Utils.castView(view1, R.id.tv_all_bills, "field 'tvAllBills'", TextView.class);
    // Kept apart from the activity field so that unbind can still reach the view and remove its
    // listener after tvAllBills has been nulled.
    allBillsView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.share();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIncomeActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields, so the guard above trips on any later call.
    this.activity = null;

    activity.tvBalance = null;
    activity.tvLastBills = null;
    activity.tvExchangeTip = null;
    activity.slidingTabLayout = null;
    activity.mViewPager = null;
    activity.tvAllBills = null;

    allBillsView.setOnClickListener(null);
    allBillsView = null;
  }
}
