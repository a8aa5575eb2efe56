/*
 * Fills the ivPic field of a HomeItemPicAdapter picture holder from its row view, and clears it
 * again on unbind.
 */
package com.bean.littleearn.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bean.littleearn.R;

public class HomeItemPicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeItemPicAdapter.ViewHolder target;

  @UiThread
  public HomeItemPicAdapter$ViewHolder_ViewBinding(HomeItemPicAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no iv_pic view or that view is not an ImageView.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeItemPicAdapter.ViewHolder target = this.target;
    // A second unbind fails rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
  }
}
