/*
 * Request body for the home list, filled from the device when it is built: app identity, device
 * details and identifiers, network address and carrier, and GPS coordinates when a last known
 * location exists. The constructor queries DeviceInfo, LocationUtils and NetworkCounter once, so
 * each request is a snapshot taken at creation. Fields are public and also have getters and
 * setters. The constructor leaves reqcnt, action, tst and ddUserId at their defaults for the
 * caller to set.
 */
package com.bean.littleearn.common.network.request;

import android.location.Location;

import com.bean.littleearn.common.c.DeviceInfo;
import com.bean.littleearn.common.c.LocationUtils;
import com.bean.littleearn.common.c.NetworkCounter;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class HomeListRequest {
    /**
     * 基本信息
     */
    public String avr;
    /**
     * app 信息 使用{@class APPInfo}
     */
    public APPInfo app;
    /**
     * Device 信息,使用{@class DVCInfo}
     */
    public DVCInfo dvc;
    /**
     * Network 信息，使用{@class NTKInfo}
     */
    public NTKInfo ntk;
    /**
     * GPS信息，使用{@class GPSInfo}
     */
    public GPSInfo gps;

    /**
     * 请求次数
     */
    public int reqcnt;
    public int action;
    public String tst;
    /**
     *返回数量
     */
    public int count;

    //-------------------- 用户信息 --------------------------
    public String uid;   // 用户ID

    //--------------------- 其它字段 --------------------------------
    public int ddUserId; //用户id

    public HomeListRequest() {
        // A fixed string, separate from the app version that appvr reads from the device.
        avr = "1.0.0";
        app = new APPInfo();
        app.setAppid("111");
        app.setAppvr(DeviceInfo.getVersionName());
        app.setPkgn(DeviceInfo.getPackageName());

        dvc = new DVCInfo();
        dvc.setDt(4);
        dvc.setOs("1");
        dvc.setOsv(DeviceInfo.getOsVersion());
        dvc.setVendor(DeviceInfo.getBrand());
        try {
            // Decodes percent escapes and '+' in the model name, e.g. "AB%20C1+X" becomes "AB C1
            // X". Every Java platform must support UTF-8, so the catch branch is not expected to
            // run.
            dvc.setModel(URLDecoder.decode(DeviceInfo.getModel(),"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        dvc.setAdid(DeviceInfo.getAndroidId());
        dvc.setImei(DeviceInfo.getDeviceId());
        dvc.setMac(DeviceInfo.getMacAddress());
        dvc.setH(DeviceInfo.getScreenHeight());
        dvc.setW(DeviceInfo.getScreenWidth());
        dvc.setDpi(DeviceInfo.getDensityDpi());
        dvc.setUa(DeviceInfo.getUserAgent());

        Location location = LocationUtils.getLastKnownLocation();
        // With no last known location, gps stays null and getGps returns null.
        if(location != null) {
            gps = new GPSInfo();
            gps.setCdtt("2");
            gps.setLat(location.getLatitude());
            gps.setLon(location.getLongitude());
            // Converts milliseconds to whole seconds, e.g. 1,600,000,000,123 ms becomes
            // 1,600,000,000.
            gps.setTst((int)(System.currentTimeMillis()/1000));
        }
        ntk = new NTKInfo();
        ntk.setIp(DeviceInfo.getIpAddress());
        ntk.setCnt(NetworkCounter.getConnectionType());
        ntk.setCarrier(DeviceInfo.getSimOperator());
        // Default count of 20, which setCount can change.
        count = 20;
        // uid reuses the Android ID that is also placed in dvc.adid.
        uid = DeviceInfo.getAndroidId();
    }

    public String getAvr() {
        return avr;
    }

    public void setAvr(String avr) {
        this.avr = avr;
    }

    public APPInfo getApp() {
        return app;
    }

    public void setApp(APPInfo app) {
        this.app = app;
    }

    public DVCInfo getDvc() {
        return dvc;
    }

    public void setDvc(DVCInfo dvc) {
        this.dvc = dvc;
    }

    public NTKInfo getNtk() {
        return ntk;
    }

    public void setNtk(NTKInfo ntk) {
        this.ntk = ntk;
    }

    public GPSInfo getGps() {
        return gps;
    }

    public void setGps(GPSInfo gps) {
        this.gps = gps;
    }

    public int getReqcnt() {
        return reqcnt;
    }

    public void setReqcnt(int reqcnt) {
        this.reqcnt = reqcnt;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getTst() {
        return tst;
    }

    public void setTst(String tst) {
        this.tst = tst;
    }

    public int getDdUserId() {
        return ddUserId;
    }

    public void setDdUserId(int ddUserId) {
        this.ddUserId = ddUserId;
    }
}
