package com.bean.littleearn.common.network;

import com.bean.littleearn.base.ResultBean;

import io.reactivex.Observable;
import okhttp3.RequestBody;

/**
 * 一次请求的回调，由 RequestHelper 调用（主线程）。
 * request 给出真正的网络调用，onSuccess/onStatus/onError 接收结果。
 */
public abstract class DefaultResultCallback<T> {

    /**
     * code 为 200 时，参数是 data（data 为空时用 returnObj）
     */
    public abstract void onSuccess(T data);

    /**
     * 网络或解析失败
     */
    public abstract void onError(Throwable error, String msg);

    /**
     * 服务器返回非 200 的 code
     */
    public abstract void onStatus(int code, String msg);

    /**
     * @param url  完整地址（含查询参数）
     * @param body 请求对象的 JSON，没有请求对象时为 null
     */
    public abstract Observable<ResultBean<T>> request(String url, RequestBody body);
}
