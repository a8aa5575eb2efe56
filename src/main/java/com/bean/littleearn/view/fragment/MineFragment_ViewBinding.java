/*
 * Connects MineFragment's fields and click handlers to the views in its layout. The constructor
 * looks up each required view by id, casts it into the matching target field, and attaches a
 * listener that calls the fragment method for that view. Every clickable view is kept in a field
 * of its own so that unbind can detach its listener. unbind also sets the target's view fields
 * back to null, and it may run only once.
 */
package com.bean.littleearn.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bean.littleearn.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks a binding that has already been
   * undone.
   */
  private MineFragment target;

  /**
   * Views that carry a click listener. They are held only so unbind can remove the listener; the
   * rl_ rows have no field in the fragment.
   */
  private View viewIvHead;

  private View viewTvName;

  private View viewTvSignOut;

  private View viewRlShare;

  private View viewRlBind;

  private View viewRlInvite;

  private View viewRlExchange;

  private View viewRlBills;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'goLogin'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    viewIvHead = view;
    // The library's debouncing listener drops clicks that arrive back to back, in addition to the
    // ClickThrottle check inside the fragment's handlers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLogin();
      }
    });
    // The name text uses the same goLogin handler as the avatar, so either view starts the login
    // flow.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'goLogin'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    viewTvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLogin();
      }
    });
    // These two are display-only views, so they are looked up and cast in one step and get no
    // listener.
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'tvCurrency'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_out, "field 'tvSignOut' and method 'signOut'");
    target.tvSignOut = Utils.castView(view, R.id.tv_sign_out, "field 'tvSignOut'", TextView.class);
    viewTvSignOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signOut();
      }
    });
    // Share, bind, invite, exchange and bills rows are bound only for clicks; the fragment keeps
    // no reference to them.
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'goShareActivity'");
    viewRlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goShareActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind, "method 'goCommentsActivity'");
    viewRlBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCommentsActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite, "method 'goInviteActivity'");
    viewRlInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goInviteActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exchange, "method 'goExchangeActivity'");
    viewRlExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goExchangeActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bills, "method 'goBillsActivity'");
    viewRlBills = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBillsActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind fails here rather than touching fields of a target that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvCurrency = null;
    target.tvMoney = null;
    target.tvSignOut = null;

    // Each stored clickable view loses its listener before its reference is dropped, so a late
    // click cannot reach the released fragment.
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewTvSignOut.setOnClickListener(null);
    viewTvSignOut = null;
    viewRlShare.setOnClickListener(null);
    viewRlShare = null;
    viewRlBind.setOnClickListener(null);
    viewRlBind = null;
    viewRlInvite.setOnClickListener(null);
    viewRlInvite = null;
    viewRlExchange.setOnClickListener(null);
    viewRlExchange = null;
    viewRlBills.setOnClickListener(null);
    viewRlBills = null;
  }
}
