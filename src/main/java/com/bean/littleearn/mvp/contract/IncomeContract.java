/*
 * Contract for the income screen. The presenter has two loads that take no arguments, one for the
 * summary and one for the detail, and the view has a success method and an error method for each.
 * Summary results are lists of UserIncomeItemBean. Detail results are lists of the
 * UserClickResListBean type nested in FindMyInComeBean, the same bean the lookup contract returns.
 */
package com.bean.littleearn.mvp.contract;

import com.bean.littleearn.common.network.model.FindMyInComeBean;
import com.bean.littleearn.common.network.model.UserIncomeItemBean;
import com.bean.littleearn.mvp.base.BaseView;
import com.bean.littleearn.mvp.base.Presenter;

import java.util.ArrayList;

public interface IncomeContract {

    /**
     * Because this view extends BaseView<IncomePresenter>, setPresenter accepts only this
     * contract's presenter.
     */
    interface IncomeView extends BaseView<IncomePresenter> {

        /**
         * 显示我的收益汇总
         */
        void showIncomeList(ArrayList<UserIncomeItemBean> list);

        /**
         * 显示我的收益详情
         *
         * @param list
         */
        void showClickResList(ArrayList<FindMyInComeBean.UserClickResListBean> list);

        /**
         * 显示我的收益错误信息
         *
         * @param t
         */
        void showIncomeError(Throwable t, String msg);

        /**
         * 显示我的收益详细信息错误信息
         *
         * @param t
         */
        void showClickResError(Throwable t, String msg);

    }

    interface IncomePresenter extends Presenter {
        /**
         * 获取我的收益汇总
         */
        void loadIncomeSummary();

        /**
         * 获取我的收益详情
         */
        void loadIncomeDetail();
    }
}
