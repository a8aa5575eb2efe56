/*
 * Binds the news detail screen's WebView from the Tencent smtt SDK and its progress bar from the
 * root view, and nulls both on unbind. Each view must exist under its id and be of exactly these
 * types, because findRequiredViewAsType fails when a view is missing or cannot be cast. A second
 * unbind throws IllegalStateException.
 */
package com.bean.littleearn.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bean.littleearn.R;
import com.tencent.smtt.sdk.WebView;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity activity;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity activity, View view) {
    this.activity = activity;

    activity.mWebView = Utils.findRequiredViewAsType(view, R.id.web_view, "field 'mWebView'", WebView.class);
    activity.progressBar = Utils.findRequiredViewAsType(view, R.id.pb, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mWebView = null;
    activity.progressBar = null;
  }
}
