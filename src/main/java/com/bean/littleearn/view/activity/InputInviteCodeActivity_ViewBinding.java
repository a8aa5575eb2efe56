/*
 * Binds the code field and attaches debounced click listeners to the cancel and submit views,
 * which forward to the activity's cancel and submit methods. The two clickable views are kept in
 * fields so unbind can later detach their listeners. unbind then nulls everything and throws if it
 * is called a second time.
 */
package com.bean.littleearn.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bean.littleearn.R;

public class InputInviteCodeActivity_ViewBinding implements Unbinder {
  private InputInviteCodeActivity activity;

  private View cancelView;

  private View submitView;

  @UiThread
  public InputInviteCodeActivity_ViewBinding(InputInviteCodeActivity activity, View view) {
    this.activity = activity;

    View view1;
    activity.etCode = Utils.findRequiredViewAsType(view, R.id.et_code, "field 'etCode'", EditText.class);
    view1 = Utils.findRequiredView(view, R.id.tv_cancel, "method 'cancel'");
    cancelView = view1;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap
    // on submit is dispatched once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.cancel();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.tv_submit, "method 'submit'");
    submitView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputInviteCodeActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.etCode = null;

    // Listeners are removed before the view references are dropped, so the views stop holding the
    // anonymous listeners, which capture the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
