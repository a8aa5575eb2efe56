/*
 * Contract for editing user information. Success carries no data, and failure carries a throwable
 * and a message.
 */
package com.bean.littleearn.mvp.contract;

import com.bean.littleearn.mvp.base.BaseView;
import com.bean.littleearn.mvp.base.Presenter;

public interface ModifyContract {

    interface ModifyView extends BaseView<ModifyPresenter> {

        /**
         * 修改用户信息结果成功
         */
        void showModifySuccess();

        /**
         * 修改用户信息错误
         *
         * @param throwable
         */
        void showModifyError(Throwable throwable, String msg);

    }

    /**
     * modifyInfo takes only an int type, so the edited values themselves do not pass through this
     * call.
     */
    interface ModifyPresenter extends Presenter {

        /**
         * 提交用户修改信息
         *
         * @param type
         */
        void modifyInfo(int type);

    }
}
