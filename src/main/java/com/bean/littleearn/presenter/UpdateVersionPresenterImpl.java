/*
 * Presenter that asks the server for version information. checkVersion calls UPDATE_VERSION with
 * no request object and passes the UpdateVersionBean to the view while it is active. Errors are
 * dropped and status replies are only logged, so a failed check leaves the view unchanged. detach
 * clears the view reference.
 */
package com.bean.littleearn.presenter;

import com.bean.littleearn.base.ResultBean;
import com.bean.littleearn.common.network.DefaultResultCallback;
import com.bean.littleearn.common.network.RequestHelper;
import com.bean.littleearn.common.network.api.UpdateVersionApi;
import com.bean.littleearn.common.network.client.RetrofitManager;
import com.bean.littleearn.common.network.config.ApiConfig;
import com.bean.littleearn.common.network.model.UpdateVersionBean;
import com.bean.littleearn.common.c.Logger;
import com.bean.littleearn.mvp.contract.UpdateVersionContract.UpdateVersionPresenter;
import com.bean.littleearn.mvp.contract.UpdateVersionContract.UpdateVersionView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class UpdateVersionPresenterImpl implements UpdateVersionPresenter {
    private UpdateVersionView view;

    public UpdateVersionPresenterImpl(UpdateVersionView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void detach() {
        view = null;
    }

    @Override
    public void checkVersion() {
        // No request object is passed; the call depends on the path alone.
        RequestHelper.getRequest(ApiConfig.ApiPath.UPDATE_VERSION, null, new DefaultResultCallback<UpdateVersionBean>() {


            @Override
            public void onSuccess(UpdateVersionBean dataBean) {
                if (view.isActive()) {
                    view.showVersionUpdate(dataBean);
                }
            }

            // Errors are swallowed; a failed check shows nothing.
            @Override
            public void onError(Throwable error, String msg) {}

            @Override
            public void onStatus(int retCode, String msg) {
                Logger.debug(getClass().getSimpleName(), "====errorCode==" + retCode + "==msg===========" + msg);
            }

            @Override
            public Observable<ResultBean<UpdateVersionBean>> request(String url, RequestBody requestBody) {
                // Only the url is passed to the API.
                return RetrofitManager.create(UpdateVersionApi.class).getUpdateVersion(url);
            }
        }, view);
    }
}
