/*
 * Offers an available update. The constructor fills the title with the version name and the body
 * with the version's content text. The update button dismisses the dialog and hands the download
 * URL to DownloadUtils, with a file name made from the version name plus ".apk". Cancel only
 * dismisses.
 */
package com.bean.littleearn.view.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bean.littleearn.R;
import com.bean.littleearn.common.c.DownloadUtils;
import com.bean.littleearn.common.network.model.UpdateVersionBean;

/**
 * 版本更新提示：确认后用DownloadManager下载新版本
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {

    private UpdateVersionBean version;

    public UpdateDialog(Context context, UpdateVersionBean version) {
        super(context, R.style.dialog);
        this.version = version;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(context.getString(R.string.update_title, version.getVersionName()));
        ((TextView) view.findViewById(R.id.tv_content)).setText(version.getContent());
        view.findViewById(R.id.tv_update).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        setContentView(view);
    }

    @Override
    public void onClick(View v) {
        // The dialog closes on either button before the download starts.
        dismiss();
        if (v.getId() == R.id.tv_update) {
            DownloadUtils.download(version.getDownloadUrl(), version.getVersionName() + ".apk");
        }
    }
}
