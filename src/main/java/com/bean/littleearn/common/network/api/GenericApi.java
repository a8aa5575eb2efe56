/*
 * A single GET request to an address given at call time, with the ResultBean payload left as
 * Object.
 */
package com.bean.littleearn.common.network.api;

import com.bean.littleearn.base.ResultBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface GenericApi {
    //通用网络请求
    @GET
    Observable<ResultBean<Object>> getObjectByUrl(@Url String url);
}
