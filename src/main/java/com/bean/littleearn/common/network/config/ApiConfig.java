/*
 * Builds every server address from one host constant, so changing the host moves the API, feed,
 * page, play and share addresses together. RequestHelper.getRequest appends an ApiPath name to
 * API_URL, so findUserInfo becomes the host followed by api/findUserInfo, while thirdGetRequest
 * uses FEED_URL as it stands. userId is the one mutable field and is global state shared by all
 * callers.
 */
package com.bean.littleearn.common.network.config;

/**
 * 服务器地址和接口路径。所有接口都是 GET，请求对象的字段作为查询参数（见 RequestHelper）。
 */
public class ApiConfig {
    /**
     * 当前登录用户的 ddUserId，未登录时为 null（MyApp 登录恢复/退出时设置）。
     */
    public static String userId;

    /**
     * 服务器地址（本地替身服务器监听在这里）
     */
    public static final String SERVER_HOST = "http://127.0.0.1:18080/";
    /**
     * 应用服务器接口
     */
    public static final String API_URL = SERVER_HOST + "api/";
    /**
     * 新闻/广告信息流
     */
    public static final String FEED_URL = SERVER_HOST + "feed/list";
    /**
     * 网页
     */
    public static final String PAGE_URL = SERVER_HOST + "page/";
    /**
     * 游戏页
     */
    public static final String PLAY_URL = PAGE_URL + "play";

    /**
     * 接口路径，相对 API_URL
     */
    public static class ApiPath {
        /**
         * Each path has no leading slash, because API_URL already ends with one.
         */
        public static final String DO_FIND_MY_INCOME = "doFindMyIncome";//我的收入
        public static final String DO_AD_OPERATION = "doAdOperation";//广告展示/点击/下载
        public static final String GET_USER_CLICK_LIST = "getUserClickList";//玩币明细
        public static final String GET_USER_INCOME_LIST = "getUserIncomeList";//现金明细
        public static final String THIRD_LOGIN = "thirdLogin";//微信登录
        public static final String USER_WITHDRAWAL = "userWithdrawal";//提现
        public static final String CHECK_USER_INVITE_CODE = "checkUserInviteCode";//填写邀请码
        public static final String FIND_USER_INFO = "findUserInfo";//用户信息
        public static final String DO_CLICK_CONTENT = "doClickContent";//阅读内容
        public static final String UPDATE_VERSION = "updateVersion";//版本更新
        /**
         * 分享页完整地址，调用方在后面拼上用户 id
         */
        public static final String SHARE_URL = PAGE_URL + "share?ddUserId=";
    }
}
