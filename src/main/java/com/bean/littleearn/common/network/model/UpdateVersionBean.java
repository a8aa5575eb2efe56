/*
 * Read-only holder of the latest release. versionNum is an int so it can be compared directly with
 * the installed versionCode.
 */
package com.bean.littleearn.common.network.model;

/**
 * 最新版本信息，versionNum 大于本机 versionCode 时提示更新。
 */
public class UpdateVersionBean {
    private int versionNum;//版本号
    private String versionName;//版本名
    private String downloadUrl;//APK 下载地址
    private String content;//更新说明

    public int getVersionNum() {
        return versionNum;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getContent() {
        return content;
    }
}
