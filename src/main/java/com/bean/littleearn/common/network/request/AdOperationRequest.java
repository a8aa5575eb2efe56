/*
 * Request body holding a user id, an operation type, a content id and a crid, all set once in the
 * constructor; the class has no getters or setters.
 */
package com.bean.littleearn.common.network.request;

public class AdOperationRequest {
    public AdOperationRequest(String ddUserId, int operationType, String contentId, String crid) {
        this.ddUserId = ddUserId;
        this.operationType = operationType;
        this.contentId = contentId;
        this.crid = crid;
    }

    private String ddUserId;//用户id
    //操作类型
    private int operationType;
    //内容id
    private String contentId;
    //CRID
    private String crid;
}
