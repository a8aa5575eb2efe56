/*
 * GET requests that each take their full address through @Url: a list of home items, plus a total
 * count and a today count, both read as Integer payloads in ResultBean.
 */
package com.bean.littleearn.common.network.api;

import com.bean.littleearn.base.ResultBean;
import com.bean.littleearn.common.network.model.HomeItemBean;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface HomeListApi {

    @GET
    Observable<ResultBean<ArrayList<HomeItemBean>>> getHomeList(@Url String url);
    @GET
    Observable<ResultBean<Integer>> getTotalCount(@Url String url);
    @GET
    Observable<ResultBean<Integer>> getTodayCount(@Url String url);
}
