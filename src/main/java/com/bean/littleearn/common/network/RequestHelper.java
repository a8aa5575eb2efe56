/*
 * Turns a request object into a GET address and sends it through the callback's own request
 * method, then hands the parsed result back to that callback. Gson serializes the request, and
 * appendQuery flattens its primitive fields into URL-encoded query parameters with dotted names
 * for nested objects. The call runs on the io scheduler and results arrive on the main thread.
 * When a view is given, the stream is also composed with that view's bindUntilDestroy transformer.
 */
package com.bean.littleearn.common.network;

import com.bean.littleearn.base.ResultBean;
import com.bean.littleearn.common.network.config.ApiConfig;
import com.bean.littleearn.common.network.request.HomeListRequest;
import com.bean.littleearn.mvp.base.BaseView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 发请求：请求对象转成查询参数（嵌套对象用点号，如 app.crid=111），结果按 code 分发给回调。
 */
public class RequestHelper {
    private static final Gson GSON = new Gson();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * 应用服务器接口，path 为 ApiConfig.ApiPath 中的路径；request 为 null 时不带参数
     */
    public static <T> void getRequest(String path, Object request, DefaultResultCallback<T> callback, BaseView<?> view) {
        send(ApiConfig.API_URL + path, request, callback, view);
    }

    /**
     * 信息流接口
     */
    public static <T> void thirdGetRequest(HomeListRequest request, DefaultResultCallback<T> callback, BaseView<?> view) {
        send(ApiConfig.FEED_URL, request, callback, view);
    }

    private static <T> void send(String url, Object request, final DefaultResultCallback<T> callback, BaseView<?> view) {
        RequestBody body = null;
        if (request != null) {
            // getAsJsonObject throws when the request serializes to anything but a JSON object, so
            // request must be a bean, not a string, number or array.
            JsonObject json = GSON.toJsonTree(request).getAsJsonObject();
            StringBuilder query = new StringBuilder();
            appendQuery(query, "", json);
            // Every pair starts with '&', so substring(1) drops the first one: page=2 plus a
            // nested app holding crid=111 gives url?page=2&app.crid=111. A bean with no primitive
            // fields adds no '?' at all.
            if (query.length() > 0) {
                url += "?" + query.substring(1);
            }
            // The same JSON is also passed as a body. With a null request there is neither a query
            // nor a body.
            body = RequestBody.create(JSON, json.toString());
        }
        Observable<ResultBean<T>> observable = callback.request(url, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (view != null) {
            observable = observable.compose(view.<ResultBean<T>>bindUntilDestroy());
        }
        observable.subscribe(new Consumer<ResultBean<T>>() {
            @Override
            public void accept(ResultBean<T> result) {
                if (result.code == 200) {
                    // Only code 200 counts as success. data wins and returnObj is the fallback, so
                    // onSuccess receives null when both are missing.
                    callback.onSuccess(result.data != null ? result.data : result.returnObj);
                } else {
                    callback.onStatus(result.code, result.msg);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                // Some throwables carry no message, so toString is passed instead to keep msg
                // non-null.
                callback.onError(error, error.getMessage() != null ? error.getMessage() : error.toString());
            }
        });
    }

    // 每个基本类型成员变成 &name=value（值做 URL 编码），嵌套对象的成员名前加 "外层名."；null 已被 Gson 略去
    private static void appendQuery(StringBuilder query, String prefix, JsonObject json) {
        // Arrays and JSON nulls match neither branch and are skipped, so a list field never
        // reaches the query.
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            String name = prefix + entry.getKey();
            JsonElement value = entry.getValue();
            if (value.isJsonObject()) {
                appendQuery(query, name + ".", value.getAsJsonObject());
            } else if (value.isJsonPrimitive()) {
                try {
                    // URLEncoder uses form encoding, so a space becomes '+' and '&' becomes %26;
                    // names are not encoded. UTF-8 is a required charset, so the catch only
                    // rethrows unchecked.
                    query.append('&').append(name).append('=').append(URLEncoder.encode(value.getAsString(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
