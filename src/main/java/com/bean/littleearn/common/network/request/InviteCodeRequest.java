/*
 * Request body pairing a String user id with an invite code, both fixed by the constructor and
 * with no accessors.
 */
package com.bean.littleearn.common.network.request;

public class InviteCodeRequest {

    public InviteCodeRequest(String ddUserId, String inviteCode) {
        this.ddUserId = ddUserId;
        this.inviteCode = inviteCode;
    }

    private String ddUserId;//用户id
    //邀请码
    private String inviteCode;

}
