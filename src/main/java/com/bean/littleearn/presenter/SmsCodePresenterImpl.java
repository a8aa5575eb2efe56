/*
 * Presenter that reports a content click. sendSmsCode builds a ClickContentRequest from the
 * current user id and the ad type, id and value, sends it to DO_CLICK_CONTENT, and hands the
 * returned count to the view. Errors are ignored, and status replies are only logged. detach
 * clears the view reference.
 */
package com.bean.littleearn.presenter;

import com.bean.littleearn.base.ResultBean;
import com.bean.littleearn.common.network.DefaultResultCallback;
import com.bean.littleearn.common.network.RequestHelper;
import com.bean.littleearn.common.network.api.HomeListApi;
import com.bean.littleearn.common.network.client.RetrofitManager;
import com.bean.littleearn.common.network.config.ApiConfig;
import com.bean.littleearn.common.network.request.ClickContentRequest;
import com.bean.littleearn.common.c.Logger;
import com.bean.littleearn.mvp.contract.SmsCodeContract.SmsCodePresenter;
import com.bean.littleearn.mvp.contract.SmsCodeContract.SmsCodeView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class SmsCodePresenterImpl implements SmsCodePresenter{
    SmsCodeView view ;

    public SmsCodePresenterImpl(SmsCodeView view) {
        this.view = view;
        view.setPresenter(this);
    }


    @Override
    public void sendSmsCode(int adType, String adId, String adValue) {
        // The request is built from ApiConfig.userId plus the ad type, id and value passed in.
        ClickContentRequest request = new ClickContentRequest(ApiConfig.userId, adType,adId,adValue);
        RequestHelper.getRequest(ApiConfig.ApiPath.DO_CLICK_CONTENT, request, new DefaultResultCallback<Integer>() {


            @Override
            public void onSuccess(Integer dataBean) {
                // The count goes to the view as received, with no isActive check.
                view.showSmsCodeResult(dataBean);
            }

            // Failures of the click report are ignored.
            @Override
            public void onError(Throwable error, String msg) {

            }

            @Override
            public void onStatus(int retCode, String msg) {
                Logger.debug(getClass().getSimpleName(), "====errorCode==" + retCode + "==msg===========" + msg);
            }

            @Override
            public Observable<ResultBean<Integer>> request(String url, RequestBody requestBody) {
                // Uses getTotalCount on HomeListApi, passing only the url.
                return RetrofitManager.create(HomeListApi.class).getTotalCount(url);
            }
        }, view);
    }

    @Override
    public void detach() {
        // Drops the view so the presenter no longer holds the screen.
        view = null;
    }
}
