package com.bean.littleearn.mvp.contract;

import com.bean.littleearn.mvp.base.BaseView;
import com.bean.littleearn.mvp.base.Presenter;

/**
 * Contract for requesting an SMS verification code and reporting the send state.
 */
public interface SmsCodeContract {

    interface SmsCodeView extends BaseView<SmsCodePresenter> {

        /**
         * 显示发送验证码状态
         *
         * @param state
         */
        void showSmsCodeResult(Integer state);
    }

    interface SmsCodePresenter extends Presenter {

        /**
         * 请求发送验证码
         *
         * @param type     验证码类型
         * @param mobile   用户的手机号
         * @param deviceId 设备号
         */
        void sendSmsCode(int type, String mobile, String deviceId);

    }
}
