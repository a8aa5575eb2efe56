/*
 * Same shape as LoginApi, under a different method name: one GET request to a URL the caller
 * gives, with LoginDataBean in a ResultBean.
 */
package com.bean.littleearn.common.network.api;

import com.bean.littleearn.base.ResultBean;
import com.bean.littleearn.common.network.model.LoginDataBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface LoginSessionApi {
    @GET
    Observable<ResultBean<LoginDataBean>> getLoginInfo(@Url String url);
}
