/*
 * Retrofit interface for three GET requests whose address is passed through @Url at call time: an
 * income summary, a list of income items, and click records that reuse FindMyInComeBean's nested
 * type.
 */
package com.bean.littleearn.common.network.api;

import com.bean.littleearn.base.ResultBean;
import com.bean.littleearn.common.network.model.FindMyInComeBean;
import com.bean.littleearn.common.network.model.UserIncomeItemBean;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface FindMyInComeApi {

    @GET
    Observable<ResultBean<FindMyInComeBean>> getMyInCome(@Url String url);//我的收入

    @GET
    Observable<ResultBean<ArrayList<UserIncomeItemBean>>> getIncomeList(@Url String url);

    @GET
    Observable<ResultBean<ArrayList<FindMyInComeBean.UserClickResListBean>>> getClickResList(@Url String url);
}
