/*
 * Read-only record of one cash change. amount carries its own sign, so a list can add amounts
 * directly.
 */
package com.bean.littleearn.common.network.model;

/**
 * 现金明细的一条。amountType：1 玩币兑换余额（正数），2 提现（负数）。
 */
public class UserIncomeItemBean {
    private int amount;
    private int amountType;
    private String addTime;

    public int getAmount() {
        return amount;
    }

    public int getAmountType() {
        return amountType;
    }

    public String getAddTime() {
        return addTime;
    }
}
