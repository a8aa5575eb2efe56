/*
 * Contract for setting a password. The presenter submits a single password string. Success carries
 * no data, and failure carries a throwable and a message.
 */
package com.bean.littleearn.mvp.contract;

import com.bean.littleearn.mvp.base.BaseView;
import com.bean.littleearn.mvp.base.Presenter;

public interface PasswordContract {

    interface PasswordView extends BaseView<PasswordPresenter> {

        /**
         * 请求密码错误
         *
         * @param throwable
         */
        void showPasswordError(Throwable throwable, String msg);

        /**
         * 请求密码成功
         */
        void showPasswordSuccess();

    }

    interface PasswordPresenter extends Presenter {

        /**
         * 提交密码
         *
         * @param password
         */
        void submitPassword(String password);
    }
}
