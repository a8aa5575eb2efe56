/*
 * Write-only holder of device details with setters but no getters. Gson reads the private fields
 * directly when RequestHelper flattens the enclosing request into dvc.-prefixed query parameters.
 */
package com.bean.littleearn.common.network.request;

/**
 * Device block of HomeListRequest (sent as dvc.*).
 */
public class DVCInfo {
    /**
     * 设备类型
     */
    private int dt;
    /**
     * 操作系统，"1" 为 Android
     */
    private String os;
    private String osv;
    /**
     * 厂商、型号
     */
    private String vendor;
    private String model;
    /**
     * Android ID、IMEI、MAC
     */
    private String adid;
    /**
     * Strings that are never set stay null and Gson leaves them out, so a missing IMEI or MAC
     * simply drops that parameter.
     */
    private String imei;
    private String mac;
    /**
     * 屏幕高、宽、密度
     */
    private int h;
    /**
     * Ints that are never set stay 0 and, unlike null strings, are still sent, for example as
     * dvc.w=0.
     */
    private int w;
    private int dpi;
    private String ua;

    public void setDt(int dt) {
        this.dt = dt;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsv(String osv) {
        this.osv = osv;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setH(int h) {
        this.h = h;
    }

    public void setW(int w) {
        this.w = w;
    }

    public void setDpi(int dpi) {
        this.dpi = dpi;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }
}
