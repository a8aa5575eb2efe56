/*
 * Copies the six views of a one-picture home row into an OneImgHolder's fields by id, and nulls
 * them all on unbind. The constructor must run before showData touches any field. After unbind the
 * holder's view fields are null, and a further unbind throws.
 */
package com.bean.littleearn.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bean.littleearn.R;

public class HomeListAdapter$OneImgHolder_ViewBinding implements Unbinder {
  private HomeListAdapter.OneImgHolder target;

  @UiThread
  public HomeListAdapter$OneImgHolder_ViewBinding(HomeListAdapter.OneImgHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row or the view has another type. That
    // means item_home_list must contain all six ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAd = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'tvAd'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.rlAdGif = Utils.findRequiredViewAsType(source, R.id.rl_ad_gif, "field 'rlAdGif'", RelativeLayout.class);
    target.ivAdGif = Utils.findRequiredViewAsType(source, R.id.iv_ad_gif, "field 'ivAdGif'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeListAdapter.OneImgHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAd = null;
    target.tvName = null;
    target.ivPic = null;
    target.rlAdGif = null;
    target.ivAdGif = null;
  }
}
