/*
 * Provides Retrofit service objects for the app's Call-based APIs, all sharing one lazily created
 * client. The singleton is built on the first getNetClient call with the base URL from
 * MyApi.PREFIX. It therefore talks to the same server as ApiUtils, but it does not use ApiUtils'
 * converter. Replies are mapped by a plain Gson converter onto the full response type, which is
 * why PayPresenter reads errcode from the whole PayIntergral.
 */
package com.bravavio.keepjung.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bravavio.keepjung.bill.recharge.net_result.RechargeApi;
import com.bravavio.keepjung.bill.wawa.net_result.WawaBillApi;
import com.bravavio.keepjung.delivery_address.net_result.AddressApi;
import com.bravavio.keepjung.exchange.net_result.ExchangeApi;
import com.bravavio.keepjung.games.net_result.GamesApi;
import com.bravavio.keepjung.invite.InviteApi;
import com.bravavio.keepjung.main.net_result.MainApi;
import com.bravavio.keepjung.myintegral.net_result.IntergralApi;
import com.bravavio.keepjung.pay.net_result.PayApi;
import com.bravavio.keepjung.trophy.net_result.TrophyApi;
import com.bravavio.keepjung.user.Logistics.net_result.LogisticsApi;
import com.bravavio.keepjung.user.UserApi;
import com.bravavio.keepjung.user.myorder.net_result.MyOrderApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetClient {
    public static final String BASE_URL = com.bravavio.keepjung.network.MyApi.PREFIX;
    private OkHttpClient okHttpClient;
    private Retrofit retrofit;
    private Gson gson;
    private static NetClient netClient;

    /**
     * The constructor is public, so other instances with another base URL can be made. Each
     * instance builds its own OkHttpClient with 10-second connect, read and write timeouts.
     */
    public NetClient(String baseUrl) {
        okHttpClient = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS).build();
        // Lenient Gson accepts JSON that the strict parser rejects, such as unquoted names.
        gson = new GsonBuilder().setLenient().create();
        retrofit = new Retrofit.Builder().baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    /**
     * The first call builds the instance, and later calls return that same instance.
     */
    public static NetClient getNetClient(){
        if (netClient == null){
            netClient = new NetClient(BASE_URL);
        }
        return netClient;
    }

    /**
     * Each getter calls retrofit.create, which yields a new proxy per call, so callers may keep
     * the result to reuse it.
     */
    public UserApi getUserApi(){
        return retrofit.create(UserApi.class);
    }

    public TrophyApi getTrophyApi(){
        return  retrofit.create(TrophyApi.class);
    }

    public WawaBillApi getWawaBillApi(){return  retrofit.create(WawaBillApi.class);}

    public RechargeApi getRechargeApi() {
        return retrofit.create(RechargeApi.class);
    }

    public MainApi getMainNet(){
        return retrofit.create(MainApi.class);
    }

    public IntergralApi getIntergralApi(){
        return retrofit.create(IntergralApi.class);
    }

    public AddressApi getAddressApi(){
        return retrofit.create(AddressApi.class);
    }

    public ExchangeApi exchangeApi() {
        return retrofit.create(ExchangeApi.class);
    }

    public PayApi payApi() {
        return retrofit.create(PayApi.class);
    }

    public GamesApi getGamesApi() {
        return retrofit.create(GamesApi.class);
    }

    public MyOrderApi myOrderApi() {
        return retrofit.create(MyOrderApi.class);
    }

    public InviteApi inviteApi() {
        return retrofit.create(InviteApi.class);
    }

    public LogisticsApi getLogisticsApi(){
        return retrofit.create(LogisticsApi.class);
    }
}
