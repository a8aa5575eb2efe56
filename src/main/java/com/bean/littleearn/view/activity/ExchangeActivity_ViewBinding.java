/*
 * Connects ExchangeActivity's three rows to its click handlers. The constructor finds each row by
 * id under the source view, keeps it, and installs a debouncing listener that calls the matching
 * method on the target. unbind reverses this once by clearing the listeners and references.
 */
package com.bean.littleearn.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bean.littleearn.R;

public class ExchangeActivity_ViewBinding implements Unbinder {
  private ExchangeActivity target;

  private View flowView;

  private View wechatView;

  private View aliView;

  @UiThread
  public ExchangeActivity_ViewBinding(final ExchangeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description text names the handler
    // in the error message.
    view = Utils.findRequiredView(source, R.id.rl_flow, "method 'goFlowActivity'");
    flowView = view;
    // DebouncingOnClickListener drops clicks that follow another too closely, so a double tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goFlowActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat, "method 'goWechatActivity'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goWechatActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ali, "method 'goAliActivity'");
    aliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goAliActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners, which capture target.
    flowView.setOnClickListener(null);
    flowView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    aliView.setOnClickListener(null);
    aliView = null;
  }
}
