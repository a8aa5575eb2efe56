/*
 * Read-only user record with no setters, so its values come only from deserialization.
 */
package com.bean.littleearn.common.network.model;

/**
 * 登录/用户信息。登录后整个对象用 Gson 存进 SharedPreferences（"user_info"）。
 */
public class LoginDataBean {
    private String ddUserId;//用户id
    private String nickname;
    private String iconUrl;
    private int goldSum;//玩币
    /**
     * A whole number of yuan, so fractional amounts cannot be held.
     */
    private int balance;//余额（元）

    public String getDdUserId() {
        return ddUserId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getGoldSum() {
        return goldSum;
    }

    public int getBalance() {
        return balance;
    }
}
