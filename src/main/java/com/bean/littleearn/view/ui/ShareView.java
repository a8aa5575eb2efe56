/*
 * A bottom sheet with a WeChat button and a cancel button, built once in the constructor and
 * handed to DialogHelper. Later show and dismiss calls go to that helper. setShareInfo fills the
 * fields that onClick reads at tap time, so it must be called before the WeChat button is tapped,
 * or the share goes out with null values.
 */
package com.bean.littleearn.view.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.bean.littleearn.R;
import com.bean.littleearn.common.c.DialogHelper;
import com.dashen.utils.ToastUtils;

/**
 * 底部分享面板：分享网页到微信
 */
public class ShareView implements View.OnClickListener {

    private Context context;
    private DialogHelper dialogHelper = new DialogHelper();
    private String imageUrl;
    private String url;
    private String title;
    private String description;

    public ShareView(Context context) {
        this.context = context;
        // Inflated with no parent. The dialog supplies the container when DialogHelper shows the
        // view.
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_share, null);
        contentView.findViewById(R.id.tv_wechat).setOnClickListener(this);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        dialogHelper.showDialog(context, contentView, Gravity.BOTTOM, Color.TRANSPARENT, true, true);
    }

    public void setShareInfo(String imageUrl, String url, String title, String description) {
        this.imageUrl = imageUrl;
        this.url = url;
        this.title = title;
        this.description = description;
    }

    public void show() {
        dialogHelper.show();
    }

    public void dismiss() {
        dialogHelper.dismiss();
    }

    public void release() {
        dismiss();
        // Drops the reference to the Context after dismissing, so this object no longer holds on
        // to the screen.
        context = null;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first makes both buttons close the panel. Cancel does nothing else.
        dismiss();
        if (v.getId() == R.id.tv_wechat) {
            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            // With no usable WeChat client, only a toast is shown and nothing is shared.
            if (!wechat.isClientValid()) {
                ToastUtils.show(context, context.getString(R.string.no_wechat_installed_share));
                return;
            }
            Platform.ShareParams params = new Platform.ShareParams();
            // Shared as a web-page card built from the title, description, link and thumbnail
            // given in setShareInfo.
            params.setShareType(Platform.SHARE_WEBPAGE);
            params.setTitle(title);
            params.setText(description);
            params.setUrl(url);
            params.setImageUrl(imageUrl);
            wechat.share(params);
        }
    }
}
