/*
 * Write-only login request. Gson turns its field names into parameter names, so renaming a field
 * changes the request sent.
 */
package com.bean.littleearn.common.network.request;

/**
 * 微信登录请求
 */
public class ThirdLoginRequest {
    private String nickname;//昵称
    private String iconUrl;//头像
    private String unionid;
    private String openId;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
