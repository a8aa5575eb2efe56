/*
 * Presenter for the home screen, with two independent calls. loadHomeMore pages through the home
 * list by reusing one HomeListRequest, updating its crid cursor and action on each call, and
 * passes items, failures or status codes to the view. loadHomeItems reports an ad operation for
 * the current user and toasts the gold amount the server returns when it is positive. detach drops
 * both the view and the cached request, so a later loadHomeMore starts from a fresh request.
 */
package com.bean.littleearn.presenter;

import com.bean.littleearn.MyApp;
import com.bean.littleearn.R;
import com.bean.littleearn.base.ResultBean;
import com.bean.littleearn.common.network.DefaultResultCallback;
import com.bean.littleearn.common.network.RequestHelper;
import com.bean.littleearn.common.network.api.HomeListApi;
import com.bean.littleearn.common.network.client.RetrofitManager;
import com.bean.littleearn.common.network.config.ApiConfig;
import com.bean.littleearn.common.network.model.HomeItemBean;
import com.bean.littleearn.common.network.request.AdOperationRequest;
import com.bean.littleearn.common.network.request.HomeListRequest;
import com.bean.littleearn.common.c.Logger;
import com.bean.littleearn.mvp.contract.HomeContract.HomePresenter;
import com.bean.littleearn.mvp.contract.HomeContract.HomeView;
import com.dashen.utils.ToastUtils;

import io.reactivex.Observable;

import java.util.ArrayList;

import okhttp3.RequestBody;

public class HomePresenterImpl implements HomePresenter {
    private HomeView view;
    /**
     * Created lazily by the first loadHomeMore and kept between pages; detach clears it.
     */
    private HomeListRequest request;

    public HomePresenterImpl(HomeView view) {
        this.view = view;
        view.setPresenter(this);
    }


    @Override
    public void loadHomeMore(String cridPoint, int loadType) {
        if (request == null) {
            request = new HomeListRequest();
        }
        // The crid cursor and the load type overwrite the values left by the previous page
        // on the shared request.
        request.app.setCrid(cridPoint);
        request.action = loadType;
        // Uses thirdGetRequest with the request alone, without the ApiConfig path the other calls
        // pass.
        RequestHelper.thirdGetRequest(request,
                new DefaultResultCallback<ArrayList<HomeItemBean>>() {

                    @Override
                    public void onSuccess(ArrayList<HomeItemBean> data) {
                        if (view.isActive()) {
                            // loadType is echoed back so the view can tell which kind of load
                            // produced these items.
                            view.showHomeItems(data, loadType);
                        }
                    }

                    @Override
                    public void onError(Throwable error, String msg) {
                        if (view.isActive()) {
                            view.showHomeFailure(error, msg);
                        }
                    }

                    // Status codes reach the view through showHomeError, apart from transport
                    // failures, and are logged even when the view is inactive.
                    @Override
                    public void onStatus(int errorCode, String msg) {
                        if (view.isActive()) {
                            view.showHomeError(errorCode, msg);
                        }
                        Logger.debug(getClass().getSimpleName(), "====errorCode==" + errorCode + "==msg===========" + msg);
                    }

                    @Override
                    public Observable<ResultBean<ArrayList<HomeItemBean>>> request(String url, RequestBody requestBody) {
                        // Only the url reaches the API; the body argument is unused.
                        return RetrofitManager.create(HomeListApi.class).getHomeList(url);
                    }
                }, view);
    }

    @Override
    public void loadHomeItems(int adType, String adId, String adValue) {
        // A local request, separate from the field, so ad reports leave the paging cursor
        // untouched.
        AdOperationRequest request = new AdOperationRequest(ApiConfig.userId, adType, adId, adValue);
        RequestHelper.getRequest(ApiConfig.ApiPath.DO_AD_OPERATION, request, new DefaultResultCallback<Integer>() {


            @Override
            public void onSuccess(Integer dataBean) {
                // A null, zero or negative count shows nothing. For example, 5 shows the
                // gold_toast string formatted with 5.
                if (dataBean != null && dataBean > 0) {
                    ToastUtils.show(MyApp.getAppContext(), MyApp.getAppContext().getString(R.string.gold_toast, dataBean));
                }
            }

            // Failures of the ad report are ignored.
            @Override
            public void onError(Throwable error, String msg) {

            }

            @Override
            public void onStatus(int retCode, String msg) {
                Logger.debug(getClass().getSimpleName(), "====errorCode==" + retCode + "==msg===========" + msg);
            }

            @Override
            public Observable<ResultBean<Integer>> request(String url, RequestBody requestBody) {
                return RetrofitManager.create(HomeListApi.class).getTodayCount(url);
            }
        }, view);
    }

    @Override
    public void detach() {
        // Clearing request means the next page load rebuilds it from scratch.
        view = null;
        request = null;
    }
}
