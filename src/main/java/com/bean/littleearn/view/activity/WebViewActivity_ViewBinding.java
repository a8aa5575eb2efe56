/*
 * Binds the web screen's single WebView field, which comes from the Tencent smtt SDK rather than
 * the platform, and clears it on unbind. The layout must contain a view with id web_view of that
 * type, or binding fails. Calling unbind twice throws IllegalStateException.
 */
package com.bean.littleearn.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bean.littleearn.R;
import com.tencent.smtt.sdk.WebView;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity activity;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity activity, View view) {
    this.activity = activity;

    activity.mWebView = Utils.findRequiredViewAsType(view, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mWebView = null;
  }
}
