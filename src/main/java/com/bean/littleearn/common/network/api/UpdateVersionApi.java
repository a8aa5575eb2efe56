/*
 * One GET request to a URL the caller gives, returning an UpdateVersionBean in a ResultBean;
 * HomeActivity.showVersionUpdate compares that bean's version number with the installed one.
 */
package com.bean.littleearn.common.network.api;

import com.bean.littleearn.base.ResultBean;
import com.bean.littleearn.common.network.model.UpdateVersionBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface UpdateVersionApi {

    @GET
    Observable<ResultBean<UpdateVersionBean>> getUpdateVersion(@Url String url);

}
