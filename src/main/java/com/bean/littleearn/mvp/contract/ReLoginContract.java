/*
 * Contract for automatic login. Unlike LoginContract, reLogin takes no arguments, yet success
 * delivers the same LoginDataBean as manual login.
 */
package com.bean.littleearn.mvp.contract;

import com.bean.littleearn.common.network.model.LoginDataBean;
import com.bean.littleearn.mvp.base.BaseView;
import com.bean.littleearn.mvp.base.Presenter;

public interface ReLoginContract {

    interface ReLoginView extends BaseView<ReLoginPresenter> {

        /**
         * 显示自动登录结果
         *
         * @param result
         */
        void showReLoginSuccess(LoginDataBean result);

        /**
         * 显示自动登录出错结果
         */
        void showReLoginError(Throwable throwable, String msg);
    }

    interface ReLoginPresenter extends Presenter {

        /**
         * 自动登录
         */
        void reLogin();

    }
}
