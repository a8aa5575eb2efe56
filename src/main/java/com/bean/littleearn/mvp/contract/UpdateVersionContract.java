/*
 * Contract for checking for a new version. checkVersion takes no arguments, the view receives an
 * UpdateVersionBean, and the contract defines no error callback.
 */
package com.bean.littleearn.mvp.contract;

import com.bean.littleearn.common.network.model.UpdateVersionBean;
import com.bean.littleearn.mvp.base.BaseView;
import com.bean.littleearn.mvp.base.Presenter;

public interface UpdateVersionContract {

    interface UpdateVersionView extends BaseView<UpdateVersionPresenter> {

        /**
         * 检查更新
         */
        void showVersionUpdate(UpdateVersionBean updateVersionBean);
    }

    interface UpdateVersionPresenter extends Presenter {

        /**
         * 检查更新
         */
        void checkVersion();

    }
}
