/*
 * Contract for the income lookup. The presenter's loadFindMyIncome takes no arguments, and the
 * view offers showFindMyIncome for a FindMyInComeBean and showFindMyIncomeError for a throwable
 * with a message.
 */
package com.bean.littleearn.mvp.contract;

import com.bean.littleearn.common.network.model.FindMyInComeBean;
import com.bean.littleearn.mvp.base.BaseView;
import com.bean.littleearn.mvp.base.Presenter;

public interface FindMyIncomeContract {

    interface FindMyIncomeView extends BaseView<FindMyIncomePresenter> {
        void showFindMyIncome(FindMyInComeBean findMyInComeBean);

        void showFindMyIncomeError(Throwable t, String msg);
    }

    interface FindMyIncomePresenter extends Presenter {
        void loadFindMyIncome();
    }
}
