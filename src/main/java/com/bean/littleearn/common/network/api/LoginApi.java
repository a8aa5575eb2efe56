/*
 * One GET request to a URL the caller passes in, with LoginDataBean in a ResultBean, emitted
 * through an RxJava Observable.
 */
package com.bean.littleearn.common.network.api;

import com.bean.littleearn.base.ResultBean;
import com.bean.littleearn.common.network.model.LoginDataBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface LoginApi {
    @GET
    Observable<ResultBean<LoginDataBean>> getLoginData(@Url String url);
}
