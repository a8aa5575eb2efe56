/*
 * Contract for SMS login. The presenter takes the phone, IMEI, SMS code and device id as strings.
 * The view receives a LoginDataBean on success, or a throwable and a message on failure.
 */
package com.bean.littleearn.mvp.contract;

import com.bean.littleearn.common.network.model.LoginDataBean;
import com.bean.littleearn.mvp.base.BaseView;
import com.bean.littleearn.mvp.base.Presenter;

public interface LoginContract {

    interface LoginView extends BaseView<LoginPresenter> {

        /**
         * 显示登录成功信息
         */
        void showLoginSuccess(LoginDataBean loginDataBean);

        /**
         * 显示登录失败信息
         *
         * @param throwable
         */
        void showLoginError(Throwable throwable, String msg);

    }

    /**
     * All four arguments are strings in the same order, so callers must take care not to swap imei
     * and deviceId.
     */
    interface LoginPresenter extends Presenter {

        /**
         * 请求登录
         *
         * @param phone
         * @param imei
         * @param smsCode
         * @param deviceId
         */
        void login(String phone, String imei, String smsCode, String deviceId);

    }
}
