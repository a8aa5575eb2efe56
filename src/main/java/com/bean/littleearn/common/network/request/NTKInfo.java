/*
 * Write-only network holder, flattened into ntk.-prefixed parameters. An unset ip is omitted,
 * while an unset cnt or carrier is still sent as 0.
 */
package com.bean.littleearn.common.network.request;

/**
 * Network block of HomeListRequest (sent as ntk.*).
 */
public class NTKInfo {
    private String ip;
    /**
     * 连接类型
     */
    private int cnt;
    /**
     * 运营商
     */
    private int carrier;

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public void setCarrier(int carrier) {
        this.carrier = carrier;
    }
}
