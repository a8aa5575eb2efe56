/*
 * Write-only location holder, flattened into gps.-prefixed parameters. Doubles that are never set
 * still go out as 0.0, so an absent block must stay null rather than empty.
 */
package com.bean.littleearn.common.network.request;

/**
 * GPS block of HomeListRequest (sent as gps.*), only when a last known location exists.
 */
public class GPSInfo {
    /**
     * 坐标类型
     */
    private String cdtt;
    private double lat;
    private double lon;
    /**
     * 定位时间（秒）
     */
    private int tst;

    public void setCdtt(String cdtt) {
        this.cdtt = cdtt;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setTst(int tst) {
        this.tst = tst;
    }
}
