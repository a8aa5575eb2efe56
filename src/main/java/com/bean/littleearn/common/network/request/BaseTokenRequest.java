/*
 * Request base that copies ApiConfig.userId when it is built. A later change to ApiConfig.userId
 * does not reach requests that already exist unless setDdUserId is called.
 */
package com.bean.littleearn.common.network.request;

import com.bean.littleearn.common.network.config.ApiConfig;

public class BaseTokenRequest {
    private String ddUserId;//用户ID

    public BaseTokenRequest() {
        setDdUserId(ApiConfig.userId);
    }

    public String getDdUserId() {
        return ddUserId;
    }

    public void setDdUserId(String ddUserId) {
        this.ddUserId = ddUserId;
    }
}
