/*
 * Presenter that checks an invite code. submitPassword sends the code with the current user id to
 * CHECK_USER_INVITE_CODE through RequestHelper and reports the outcome to the view. A success
 * reply with any content shows success. A transport error or a status reply shows an error, hiding
 * loading first and only while the view is active.
 */
package com.bean.littleearn.presenter;

import com.bean.littleearn.base.ResultBean;
import com.bean.littleearn.common.network.DefaultResultCallback;
import com.bean.littleearn.common.network.RequestHelper;
import com.bean.littleearn.common.network.api.GenericApi;
import com.bean.littleearn.common.network.client.RetrofitManager;
import com.bean.littleearn.common.network.config.ApiConfig;
import com.bean.littleearn.common.network.request.InviteCodeRequest;
import com.bean.littleearn.common.c.Logger;
import com.bean.littleearn.mvp.contract.PasswordContract.PasswordPresenter;
import com.bean.littleearn.mvp.contract.PasswordContract.PasswordView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class PasswordPresenterImpl implements PasswordPresenter {
    PasswordView view ;

    public PasswordPresenterImpl(PasswordView view) {
        this.view = view;
        view.setPresenter(this);
    }


    /**
     * Sends the code to CHECK_USER_INVITE_CODE together with ApiConfig.userId.
     */
    @Override
    public void submitPassword(String code) {
        // ApiConfig.userId is null after logout and is passed on as it is.
        InviteCodeRequest request = new InviteCodeRequest(ApiConfig.userId, code);
        RequestHelper.getRequest(ApiConfig.ApiPath.CHECK_USER_INVITE_CODE, request, new DefaultResultCallback<Object>() {


            @Override
            public void onSuccess(Object dataBean) {
                // The returned object is ignored; only the fact of success is reported.
                if (view.isActive()) {
                    view.hideLoading();
                    view.showPasswordSuccess();
                }
            }

            @Override
            public void onError(Throwable error, String msg) {
                // Also reached from onStatus with a null error, so showPasswordError must accept a
                // null Throwable.
                if (view.isActive()) {
                    view.hideLoading();
                    view.showPasswordError(error,msg);
                }
            }

            @Override
            public void onStatus(int retCode, String msg) {
                // A refused code is handled as an error, and always logged.
                onError(null, msg);
                Logger.debug(getClass().getSimpleName(), "====errorCode==" + retCode + "==msg===========" + msg);
            }

            @Override
            public Observable<ResultBean<Object>> request(String url, RequestBody requestBody) {
                // Untyped Object result; the API call takes the url alone.
                return RetrofitManager.create(GenericApi.class).getObjectByUrl(url);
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
