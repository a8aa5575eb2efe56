/*
 * Holds the app section of HomeListRequest. The HomeListRequest constructor fills appid, appvr and
 * pkgn, while crid and category stay null unless set. Every field is a String with a plain getter
 * and setter.
 */
package com.bean.littleearn.common.network.request;

public class APPInfo {
    /**
     * APP ID
     */
    private String  appid;
    /**
     * App version text, taken from DeviceInfo.getVersionName().
     */
    private String  appvr;
    /**
     * APP包名
     */
    private String pkgn;

    public String getCrid() {
        return crid;
    }

    public void setCrid(String crid) {
        this.crid = crid;
    }

    private String crid;
    /**
     * category
     */
    private String  category;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getAppvr() {
        return appvr;
    }

    public void setAppvr(String appvr) {
        this.appvr = appvr;
    }

    public String getPkgn() {
        return pkgn;
    }

    public void setPkgn(String pkgn) {
        this.pkgn = pkgn;
    }
}
