/*
 * Model for a user's income summary, read and written through plain getters and setters. It holds
 * the user's id, icon URL, invite code and nickname, gold and balance counts as int, yesterday's
 * and total income as double, and a list of click records in the nested UserClickResListBean.
 * FindMyInComeApi returns it from getMyInCome and reuses the nested type for getClickResList. It
 * implements Serializable.
 */
package com.bean.littleearn.common.network.model;

import java.io.Serializable;
import java.util.List;

public class FindMyInComeBean implements Serializable{

    /**
     * The user id is an int here, while the request classes carry it as a String.
     */
    private int ddUserId;
    private String iconUrl;
    private String inviteCode;
    private String nickname;
    private int goldSum;
    /**
     * A whole number, unlike yesterdayIncome and incomeSum, which are doubles.
     */
    private int balance;
    private double yesterdayIncome;
    private int yesterdayGoldNum;
    private double incomeSum;
    private List<UserClickResListBean> userClickResList;

    public int getDdUserId() {
        return ddUserId;
    }

    public void setDdUserId(int ddUserId) {
        this.ddUserId = ddUserId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getGoldSum() {
        return goldSum;
    }

    public void setGoldSum(int goldSum) {
        this.goldSum = goldSum;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public double getYesterdayIncome() {
        return yesterdayIncome;
    }

    public void setYesterdayIncome(double yesterdayIncome) {
        this.yesterdayIncome = yesterdayIncome;
    }

    public int getYesterdayGoldNum() {
        return yesterdayGoldNum;
    }

    public void setYesterdayGoldNum(int yesterdayGoldNum) {
        this.yesterdayGoldNum = yesterdayGoldNum;
    }

    public double getIncomeSum() {
        return incomeSum;
    }

    public void setIncomeSum(double incomeSum) {
        this.incomeSum = incomeSum;
    }

    public List<UserClickResListBean> getUserClickResList() {
        return userClickResList;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list show through
     * getUserClickResList.
     */
    public void setUserClickResList(List<UserClickResListBean> userClickResList) {
        this.userClickResList = userClickResList;
    }

    /**
     * One click record with a type code, a gold count and an addTime kept as an unparsed string;
     * the class is static, so it can be built without an outer FindMyInComeBean.
     */
    public static class UserClickResListBean {

        private int clickType;
        private int goldNum;
        private String addTime;

        public int getClickType() {
            return clickType;
        }

        public void setClickType(int clickType) {
            this.clickType = clickType;
        }

        public int getGoldNum() {
            return goldNum;
        }

        public void setGoldNum(int goldNum) {
            this.goldNum = goldNum;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }
    }
}
