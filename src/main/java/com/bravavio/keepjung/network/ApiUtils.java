/*
 * Holds two RxJava-style MyApi.Api services, created once when the class first loads. Both share
 * one OkHttpClient with 15-second connect and read timeouts and full body logging. Both parse
 * replies through MyConverterFactory, so errcode failures surface as exceptions on the
 * Observable's error path.
 */
package com.bravavio.keepjung.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiUtils {

    private static MyApi.Api api,api2;


    static {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // The BODY level logs headers and the full request and response bodies.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS).addNetworkInterceptor(httpLoggingInterceptor).build();
        api = new Retrofit.Builder()
                .baseUrl(MyApi.PREFIX)
                .client(okHttpClient)
                .addConverterFactory(MyConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(MyApi.Api.class);
        // Built with the same settings as api, but as its own Retrofit instance and proxy.
        api2 = new Retrofit.Builder()
                .baseUrl(MyApi.PREFIX)
                .client(okHttpClient)
                .addConverterFactory(MyConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(MyApi.Api.class);
    }

    public static MyApi.Api getApi() {
        return api;
    }
    public static MyApi.Api getApi2() {
        return api2;
    }

}
