package com.bean.littleearn.mvp.contract;

import com.bean.littleearn.common.network.model.FindMyInComeBean;
import com.bean.littleearn.mvp.base.BaseView;
import com.bean.littleearn.mvp.base.Presenter;

public interface FindMyIncomeContract {

    interface FindMyIncomeView extends BaseView<FindMyIncomePresenter> {
        /**
         * Receives the whole FindMyInComeBean, not a list, despite the parameter name.
         */
        void showFindMyIncome(FindMyInComeBean list);

        void showFindMyIncomeError(Throwable t, String msg);
    }

    interface FindMyIncomePresenter extends Presenter {
        void loadFindMyIncome();
    }
}
