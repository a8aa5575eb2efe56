/*
 * Copies the title, time, comment count, source name and picture-grid views of a three-picture
 * home row into a ThreeImgHolder's fields, and nulls them on unbind. Binding runs before
 * customInit, which relies on rcPic already being set.
 */
package com.bean.littleearn.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bean.littleearn.R;

public class HomeListAdapter$ThreeImgHolder_ViewBinding implements Unbinder {
  private HomeListAdapter.ThreeImgHolder target;

  @UiThread
  public HomeListAdapter$ThreeImgHolder_ViewBinding(HomeListAdapter.ThreeImgHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // rcPic must be a RecyclerView because ThreeImgHolder gives it a grid layout manager and a
    // nested adapter.
    target.rcPic = Utils.findRequiredViewAsType(source, R.id.rc_pic, "field 'rcPic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeListAdapter.ThreeImgHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvComments = null;
    target.tvName = null;
    target.rcPic = null;
  }
}
