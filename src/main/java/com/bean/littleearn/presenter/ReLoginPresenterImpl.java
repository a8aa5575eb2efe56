/*
 * Presenter that refreshes the signed-in user's data. reLogin sends a token-only request to
 * FIND_USER_INFO and hands the returned LoginDataBean to the view. Success and transport errors
 * reach the view only while it is active, and both hide loading first. Status replies are only
 * logged, so the view gets no callback for them.
 */
package com.bean.littleearn.presenter;

import com.bean.littleearn.base.ResultBean;
import com.bean.littleearn.common.network.DefaultResultCallback;
import com.bean.littleearn.common.network.RequestHelper;
import com.bean.littleearn.common.network.api.LoginSessionApi;
import com.bean.littleearn.common.network.client.RetrofitManager;
import com.bean.littleearn.common.network.config.ApiConfig;
import com.bean.littleearn.common.network.model.LoginDataBean;
import com.bean.littleearn.common.network.request.BaseTokenRequest;
import com.bean.littleearn.common.c.Logger;
import com.bean.littleearn.mvp.contract.ReLoginContract.ReLoginPresenter;
import com.bean.littleearn.mvp.contract.ReLoginContract.ReLoginView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class ReLoginPresenterImpl implements ReLoginPresenter {
    ReLoginView view;

    public ReLoginPresenterImpl(ReLoginView view) {
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * Nothing is released; the view reference is kept.
     */
    @Override
    public void detach() {

    }

    @Override
    public void reLogin() {
        // No fields are set on the request here.
        BaseTokenRequest request = new BaseTokenRequest();
        RequestHelper.getRequest(ApiConfig.ApiPath.FIND_USER_INFO, request, new DefaultResultCallback<LoginDataBean>() {


            @Override
            public void onSuccess(LoginDataBean dataBean) {
                if (view.isActive()) {
                    view.hideLoading();
                    view.showReLoginSuccess(dataBean);
                }
            }

            @Override
            public void onError(Throwable error, String msg) {
                if (view.isActive()) {
                    view.hideLoading();
                    view.showReLoginError(error, msg);
                }
            }

            @Override
            public void onStatus(int retCode, String msg) {
                // Logged only; loading is not hidden and the view is not told.
                Logger.debug(getClass().getSimpleName(), "====errorCode==" + retCode + "==msg===========" + msg);
            }

            @Override
            public Observable<ResultBean<LoginDataBean>> request(String url, RequestBody requestBody) {
                // Only the url is passed to the API.
                return RetrofitManager.create(LoginSessionApi.class).getLoginInfo(url);
            }
        }, view);
    }
}
