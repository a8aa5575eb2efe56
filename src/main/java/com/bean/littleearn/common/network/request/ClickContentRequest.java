/*
 * Request body with a user id, click type, content id and crid, set only by the constructor;
 * contentId and crid are declared below it without initializers, so the constructor's values
 * stand.
 */
package com.bean.littleearn.common.network.request;

public class ClickContentRequest {
    private String ddUserId;//用户id
    //点击类型
    private int clickType;

    public ClickContentRequest(String ddUserId, int clickType, String contentId, String crid) {
        this.ddUserId = ddUserId;
        this.clickType = clickType;
        this.contentId = contentId;
        this.crid = crid;
    }

    //内容id
    private String contentId;
    //CRID
    private String crid;
}
