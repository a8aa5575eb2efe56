/*
 * Presenter for third-party sign-in. login copies nickname, icon url, union id and open id into a
 * ThirdLoginRequest and sends it to THIRD_LOGIN through RequestHelper. On success the returned
 * LoginDataBean goes to the view. Transport errors and status replies both end in showLoginError,
 * each hiding loading first and only while the view is active. The presenter itself stores none of
 * the returned login data.
 */
package com.bean.littleearn.presenter;

import com.bean.littleearn.base.ResultBean;
import com.bean.littleearn.common.network.DefaultResultCallback;
import com.bean.littleearn.common.network.RequestHelper;
import com.bean.littleearn.common.network.api.LoginApi;
import com.bean.littleearn.common.network.client.RetrofitManager;
import com.bean.littleearn.common.network.config.ApiConfig;
import com.bean.littleearn.common.network.model.LoginDataBean;
import com.bean.littleearn.common.network.request.ThirdLoginRequest;
import com.bean.littleearn.common.c.Logger;
import com.bean.littleearn.mvp.contract.LoginContract.LoginPresenter;
import com.bean.littleearn.mvp.contract.LoginContract.LoginView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class LoginPresenterImpl implements LoginPresenter {
    private LoginView view;

    public LoginPresenterImpl(LoginView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void login(String nickName, String iconUrl, String unionId, String openId) {
        // All four values are passed through as given; none is checked for null or empty here.
        ThirdLoginRequest request = new ThirdLoginRequest();
        request.setNickname(nickName);
        request.setIconUrl(iconUrl);
        request.setUnionid(unionId);
        request.setOpenId(openId);
        RequestHelper.getRequest(ApiConfig.ApiPath.THIRD_LOGIN, request, new DefaultResultCallback<LoginDataBean>() {

            @Override
            public void onSuccess(LoginDataBean dataBean) {
                if (view.isActive()) {
                    view.hideLoading();
                    view.showLoginSuccess(dataBean);
                }
            }

            // Also reached from onStatus with a null error, so showLoginError must accept a null
            // Throwable.
            @Override
            public void onError(Throwable error, String msg) {
                if (view.isActive()) {
                    view.hideLoading();
                    view.showLoginError(error, msg);
                }
            }

            @Override
            public void onStatus(int errorCode, String msg) {
                // A refused sign-in is handled as an error, and always logged.
                onError(null, msg);
                Logger.debug(getClass().getSimpleName(), "====errorCode==" + errorCode + "==msg===========" + msg);
            }

            @Override
            public Observable<ResultBean<LoginDataBean>> request(String url, RequestBody requestBody) {
                // Only the url is passed to the API.
                return RetrofitManager.create(LoginApi.class).getLoginData(url);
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
