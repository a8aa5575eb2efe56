/*
 * Reacts to a broadcast by looking up the one download whose id is stored under
 * "download_version_id", then acts on its DownloadManager status. A successful download posts a
 * ResultHolder with code 102 and the download id on the default EventBus, installs the file
 * through DeviceInfo.installApk, forgets the stored id and shows a toast. A failed download is
 * removed from DownloadManager and its stored id is forgotten as well. The intent's own extras are
 * never read, so the stored id alone decides which download is checked.
 */
package com.bean.littleearn.view.broadcast;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.bean.littleearn.R;
import com.bean.littleearn.base.ResultHolder;
import com.bean.littleearn.common.c.DeviceInfo;
import com.bean.littleearn.common.c.SpUtils;
import com.dashen.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class DownloadReceiver extends BroadcastReceiver {
    private DownloadManager downloadManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Fetched again on every broadcast, so checkDownloadStatus always queries through the
        // current context's service.
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        checkDownloadStatus(context);
    }

    /**
     * 检查下载状态
     */
    private void checkDownloadStatus(Context context) {
        DownloadManager.Query query = new DownloadManager.Query();
        //通过下载的id查找
        Long downloadId = (Long) SpUtils.get(context, "download_version_id", 0L);
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        // An empty cursor, meaning no download matches the id, skips straight to close.
        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                //下载完成
                case DownloadManager.STATUS_SUCCESSFUL:
                    //下载完成安装APK
                    EventBus.getDefault().post(new ResultHolder(102, downloadId));
                    // SDK_INT above M means API 24 or newer; there the local URI is turned into a
                    // file path, and a null URI hands a null path to installApk.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        // Android 7.0以上
                        String uriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        String path = null;
                        if (uriString != null) {
                            path = Uri.parse(uriString).getPath();
                        }
                        DeviceInfo.installApk(path, context);
                    } else {
                        // Android 7.0以下
                        DeviceInfo.installApk(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME)), context);
                    }
                    // The stored id is dropped only on success or failure; pending or running
                    // states fall to default and keep it for a later broadcast.
                    SpUtils.remove(context, "download_version_id");
                    ToastUtils.show(context, context.getString(R.string.download_complete));
                    break;
                //下载失败
                case DownloadManager.STATUS_FAILED:
                    downloadManager.remove(downloadId);
                    SpUtils.remove(context, "download_version_id");
                    break;
                default:
                    break;
            }
        }
        cursor.close();
    }

}
