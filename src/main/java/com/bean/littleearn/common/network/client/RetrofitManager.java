/*
 * Builds one Retrofit instance lazily, with a 15-second connect and read timeout, Gson conversion
 * and RxJava2 call adapters. API interfaces are then created from that single instance.
 */
package com.bean.littleearn.common.network.client;

import com.bean.littleearn.common.network.config.ApiConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 全局唯一的 Retrofit（第一次用到时创建）。接口方法都用 @Url 传完整地址。
 */
public class RetrofitManager {
    private static Retrofit retrofit;

    /**
     * synchronized stops two threads from each building an instance on the first call; later calls
     * only return the stored one.
     */
    private static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
            // The builder requires a base URL, and an absolute address given to a call replaces it
            // entirely.
            retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConfig.SERVER_HOST)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static <T> T create(Class<T> cls) {
        return getRetrofit().create(cls);
    }
}
