/*
 * Presenter behind the income screens, with two loads that follow the same path. Each sends a
 * token-only request to an ApiConfig path through RequestHelper and maps results onto the view
 * only while isActive is true. loadIncomeDetail fetches the user's click list from
 * GET_USER_CLICK_LIST, and loadIncomeSummary fetches the income list from GET_USER_INCOME_LIST.
 * Each has its own view callbacks for data and failure. Status replies are only logged, so the
 * view hears nothing about them.
 */
package com.bean.littleearn.presenter;

import com.bean.littleearn.base.ResultBean;
import com.bean.littleearn.common.network.DefaultResultCallback;
import com.bean.littleearn.common.network.RequestHelper;
import com.bean.littleearn.common.network.api.FindMyInComeApi;
import com.bean.littleearn.common.network.client.RetrofitManager;
import com.bean.littleearn.common.network.config.ApiConfig;
import com.bean.littleearn.common.network.model.FindMyInComeBean;
import com.bean.littleearn.common.network.model.UserIncomeItemBean;
import com.bean.littleearn.common.network.request.BaseTokenRequest;
import com.bean.littleearn.common.c.Logger;
import com.bean.littleearn.mvp.contract.IncomeContract.IncomePresenter;
import com.bean.littleearn.mvp.contract.IncomeContract.IncomeView;

import io.reactivex.Observable;

import java.util.ArrayList;

import okhttp3.RequestBody;

public class IncomePresenterImpl implements IncomePresenter{
    IncomeView view ;

    public IncomePresenterImpl(IncomeView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadIncomeDetail() {
        BaseTokenRequest request = new BaseTokenRequest();
        // The element type is the UserClickResListBean nested in FindMyInComeBean, so this list
        // shares its model with the income summary.
        RequestHelper.getRequest(ApiConfig.ApiPath.GET_USER_CLICK_LIST, request, new DefaultResultCallback<ArrayList<FindMyInComeBean.UserClickResListBean>>() {


            @Override
            public void onSuccess(ArrayList<FindMyInComeBean.UserClickResListBean> dataBean) {
                if (view.isActive()) {
                    view.hideLoading();
                    view.showClickResList(dataBean);
                }
            }

            @Override
            public void onError(Throwable error, String msg) {
                if (view.isActive()) {
                    view.hideLoading();
                    view.showClickResError(error, msg);
                }
            }

            // Only logged; unlike onError, this neither hides loading nor notifies the view.
            @Override
            public void onStatus(int retCode, String msg) {
                Logger.debug(getClass().getSimpleName(), "====errorCode==" + retCode + "==msg===========" + msg);
            }

            @Override
            public Observable<ResultBean<ArrayList<FindMyInComeBean.UserClickResListBean>>> request(String url, RequestBody requestBody) {
                // The API call takes the url alone; the body argument is unused.
                return RetrofitManager.create(FindMyInComeApi.class).getClickResList(url);
            }
        }, view);
    }

    /**
     * Nothing is released; the view reference is kept.
     */
    @Override
    public void detach() {

    }

    @Override
    public void loadIncomeSummary() {
        BaseTokenRequest request = new BaseTokenRequest();
        // Same flow as loadIncomeDetail, with a different path, element type and view callbacks.
        RequestHelper.getRequest(ApiConfig.ApiPath.GET_USER_INCOME_LIST, request, new DefaultResultCallback<ArrayList<UserIncomeItemBean>>() {


            @Override
            public void onSuccess(ArrayList<UserIncomeItemBean> dataBean) {
                if (view.isActive()) {
                    view.hideLoading();
                    view.showIncomeList(dataBean);
                }
            }

            @Override
            public void onError(Throwable error, String msg) {
                if (view.isActive()) {
                    view.hideLoading();
                    view.showIncomeError(error,msg);
                }
            }

            @Override
            public void onStatus(int retCode, String msg) {
                Logger.debug(getClass().getSimpleName(), "====errorCode==" + retCode + "==msg===========" + msg);
            }

            @Override
            public Observable<ResultBean<ArrayList<UserIncomeItemBean>>> request(String url, RequestBody requestBody) {
                // Again only the url is passed to the API.
                return RetrofitManager.create(FindMyInComeApi.class).getIncomeList(url);
            }
        }, view);
    }
}
