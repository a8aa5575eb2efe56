/*
 * Request body holding a user id and an int withdrawal amount, both set once by the constructor
 * with no accessors.
 */
package com.bean.littleearn.common.network.request;

public class WithdrawRequest {

    public WithdrawRequest(String ddUserId, int withdrawalAmount) {
        this.ddUserId = ddUserId;
        this.withdrawalAmount = withdrawalAmount;
    }

    private String ddUserId;//用户id

    //兑奖金额
    private int withdrawalAmount;

}
