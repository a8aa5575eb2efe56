/*
 * Presenter that submits a withdrawal. modifyInfo shows loading, builds a WithdrawRequest from the
 * current user id and the gold amount, and sends it to USER_WITHDRAWAL through RequestHelper.
 * Success and errors reach the view only while it is active. Errors and status replies also toast
 * their message. detach clears the view reference.
 */
package com.bean.littleearn.presenter;

import com.bean.littleearn.MyApp;
import com.bean.littleearn.base.ResultBean;
import com.bean.littleearn.common.network.DefaultResultCallback;
import com.bean.littleearn.common.network.RequestHelper;
import com.bean.littleearn.common.network.api.GenericApi;
import com.bean.littleearn.common.network.client.RetrofitManager;
import com.bean.littleearn.common.network.config.ApiConfig;
import com.bean.littleearn.common.network.request.WithdrawRequest;
import com.bean.littleearn.common.c.Logger;
import com.bean.littleearn.mvp.contract.ModifyContract.ModifyPresenter;
import com.bean.littleearn.mvp.contract.ModifyContract.ModifyView;
import com.dashen.utils.ToastUtils;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class ModifyPresenterImpl implements ModifyPresenter {
    ModifyView view ;

    public ModifyPresenterImpl(ModifyView view) {
        this.view = view;
        view.setPresenter(this);
    }


    /**
     * Sends goldNum with ApiConfig.userId to USER_WITHDRAWAL.
     */
    @Override
    public void modifyInfo(int goldNum) {
        // Loading is shown before the request is built; each reply path below hides it if the view
        // is still active.
        view.showLoading();
        // ApiConfig.userId is null after logout and is passed on as it is.
        WithdrawRequest request = new WithdrawRequest(ApiConfig.userId, goldNum);
        RequestHelper.getRequest(ApiConfig.ApiPath.USER_WITHDRAWAL, request, new DefaultResultCallback<Object>() {


            // The response body is not inspected; any success reply counts.
            @Override
            public void onSuccess(Object dataBean) {
                if (view.isActive()) {
                    view.hideLoading();
                    view.showModifySuccess();
                }
            }

            @Override
            public void onError(Throwable error, String msg) {
                if (view.isActive()) {
                    view.hideLoading();
                    view.showModifyError(error, msg);
                    ToastUtils.show(MyApp.getAppContext(), msg);
                }
            }

            @Override
            public void onStatus(int retCode, String msg) {
                // An active view drops its loading; the status message is toasted whether or not the
                // view is active, then logged.
                if (view.isActive()) {
                    view.hideLoading();
                }
                // Toasting uses the application context, so the message can show even when the
                // screen is gone.
                ToastUtils.show(MyApp.getAppContext(), msg);
                Logger.debug(getClass().getSimpleName(), "====errorCode==" + retCode + "==msg===========" + msg);
            }

            @Override
            public Observable<ResultBean<Object>> request(String url, RequestBody requestBody) {
                // GenericApi yields an untyped Object, since only the outcome matters here.
                return RetrofitManager.create(GenericApi.class).getObjectByUrl(url);
            }
        }, view);
    }

    @Override
    public void detach() {
        // Drops the view so the presenter no longer holds the screen.
        view = null;
    }

}
