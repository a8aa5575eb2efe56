/*
 * Hands a file download to the system DownloadManager, using versionName both as the file name in
 * the public Downloads directory and as the notification title. The returned id is also saved in
 * preferences under download_version_id as a long, so code watching for completion can match it;
 * reading it back through SpUtils needs a Long default. encodeUrl escapes the path segments before
 * the URL is parsed.
 */
package com.bean.littleearn.common.c;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.bean.littleearn.MyApp;
import com.bean.littleearn.R;
import com.dashen.utils.ToastUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DownloadUtils {

    /**
     * 利用DownloadManager 进行文件下载的操作
     */
    public static long download(String url, String versionName) {
        // The File from getDownloadFile only serves as a check that external storage is mounted:
        // when it is not, -1 is returned and nothing is queued.
        File file = getDownloadFile(url, versionName);
        if (file == null) {
            return -1;
        } else {
            ToastUtils.show(MyApp.getAppContext(),
                    MyApp.getAppContext().getString(R.string.downloading));
        }
        Uri uri = Uri.parse(encodeUrl(url));
        DownloadManager downloadManager = (DownloadManager) MyApp.getAppContext().getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // 设置允许使用的网络类型，这里是移动网络和wifi都可以
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        // 漫游时不允许下载
        request.setAllowedOverRoaming(false);
        // 设置文件类型，可以在下载结束后自动打开该文件
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        // The MIME type comes from the URL's extension, so .apk maps to the package-archive type,
        // and an unknown extension gives null.
        String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
        request.setMimeType(mimeString);
        // 表示下载进行中和下载完成的通知栏是否显示。默认只显示下载中通知。VISIBILITY_VISIBLE_NOTIFY_COMPLETED表示下载完成后显示通知栏提示。
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setVisibleInDownloadsUi(true);
        // 设置保存路径（Android 10 起只能用标准公共目录）
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, versionName);
        request.setTitle(versionName);
        // 将下载请求加入下载队列
        long downloadId = downloadManager.enqueue(request);
        SpUtils.put(MyApp.getAppContext(), "download_version_id", downloadId);
        return downloadId;
    }

    /**
     * 获取存放下载的文件地址
     */
    public static File getDownloadFile(String url,
                                       String versionName) {
        File file = null;
        // 只有在sd卡挂载的情况才会保存
        if (isSdCardMounted()) {

            // 设置文件存储路径
            file = new File(Environment.getExternalStorageDirectory() + File.separator + versionName);
        } else {
            // 未检测到sd卡
            ToastUtils.show(MyApp.getAppContext(), MyApp.getAppContext().getString(R.string.install_sd_card));
        }

        return file;
    }

    /**
     * SD卡是否安装，并且可以操作。
     */
    public static boolean isSdCardMounted() {
        // Only MEDIA_MOUNTED counts, so storage that is mounted read-only also returns false.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * 中文编码方法
     *
     * @param url 原url
     * @return 编码后的url
     */
    public static String encodeUrl(String url) {

        // Splitting on "/" gives the scheme, an empty part, the host and then the path parts. For
        // example, the parts "a b" and "c?x=1" become "a+b" and "c?x=1" (the second is encoded to
        // c%3Fx%3D1, then ? and = are restored), and each part is rejoined onto index 0 with a
        // slash.
        String[] parmUrl = url.split("/"); // 将Url以 “/”分开
        for (int i = 1; i < parmUrl.length; i++) { // 第一个是http，所以从第二个开始（因为http中包含“/”）
            try {

                if (i > 2) { // 第三个是主机和端口，不编码；查询串的 ? & = 和已有的 % 转义保持原样（%25 最后还原）
                    parmUrl[i] = URLEncoder.encode(parmUrl[i], "UTF-8").replace("%3F", "?")
                            .replace("%26", "&").replace("%3D", "=").replace("%25", "%");
                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            parmUrl[0] = parmUrl[0] + "/" + parmUrl[i];
        }
        // URLEncoder writes spaces as +, so "a+b" becomes "a%20b"; a literal plus in the input was
        // already encoded as %2B and is not affected.
        parmUrl[0] = parmUrl[0].replaceAll("\\+", "%20");// 对空格的拼接
        return parmUrl[0];
    }
}
