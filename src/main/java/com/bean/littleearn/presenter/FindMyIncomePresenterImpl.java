/*
 * Presenter that loads the user's income summary. loadFindMyIncome sends a token-only request to
 * DO_FIND_MY_INCOME through RequestHelper, and the callback maps each outcome onto the view bound
 * in the constructor, which also hands this presenter back through setPresenter. Every view call
 * is guarded by isActive, so a result that arrives after the screen has gone is dropped. Errors
 * and status replies both hide loading, report to the view and toast the message.
 */
package com.bean.littleearn.presenter;

import com.bean.littleearn.MyApp;
import com.bean.littleearn.base.ResultBean;
import com.bean.littleearn.common.network.DefaultResultCallback;
import com.bean.littleearn.common.network.RequestHelper;
import com.bean.littleearn.common.network.api.FindMyInComeApi;
import com.bean.littleearn.common.network.client.RetrofitManager;
import com.bean.littleearn.common.network.config.ApiConfig;
import com.bean.littleearn.common.network.model.FindMyInComeBean;
import com.bean.littleearn.common.network.request.BaseTokenRequest;
import com.bean.littleearn.common.c.Logger;
import com.bean.littleearn.mvp.contract.FindMyIncomeContract.FindMyIncomePresenter;
import com.bean.littleearn.mvp.contract.FindMyIncomeContract.FindMyIncomeView;
import com.dashen.utils.ToastUtils;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class FindMyIncomePresenterImpl implements FindMyIncomePresenter{
    FindMyIncomeView view ;

    public FindMyIncomePresenterImpl(FindMyIncomeView view) {
        this.view = view;
        view.setPresenter(this);
    }


    @Override
    public void loadFindMyIncome() {
        // No fields are set on the request here.
        BaseTokenRequest request = new BaseTokenRequest();
        RequestHelper.getRequest(ApiConfig.ApiPath.DO_FIND_MY_INCOME, request, new DefaultResultCallback<FindMyInComeBean>() {


            @Override
            public void onSuccess(FindMyInComeBean dataBean) {
                if (view.isActive()) {
                    view.hideLoading();
                    view.showFindMyIncome(dataBean);
                }
            }

            @Override
            public void onError(Throwable error, String msg) {
                // Also reached from onStatus with a null error, so showFindMyIncomeError must
                // accept a null Throwable.
                if (view.isActive()) {
                    view.hideLoading();
                    view.showFindMyIncomeError(error, msg);
                    ToastUtils.show(MyApp.getAppContext(), msg);
                }
            }

            @Override
            public void onStatus(int retCode, String msg) {
                // Status codes are handled as errors, and always logged.
                onError(null, msg);
                Logger.debug(getClass().getSimpleName(), "====errorCode==" + retCode + "==msg===========" + msg);
            }

            @Override
            public Observable<ResultBean<FindMyInComeBean>> request(String url, RequestBody requestBody) {
                // The body argument is not used; the API call is made with the url alone.
                return RetrofitManager.create(FindMyInComeApi.class).getMyInCome(url);
            }
        }, view);
    }

    /**
     * Nothing is released; the view reference is kept.
     */
    @Override
    public void detach() {

    }
}
