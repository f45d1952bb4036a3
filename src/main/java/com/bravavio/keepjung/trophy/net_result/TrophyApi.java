/*
 * Retrofit interface for the trophy endpoints: each @GET path resolves against the client's base
 * URL and each @Query argument becomes a URL parameter, so payTrophies(a, g, 7) requests
 * wawa_to_user?account=a&good_arr=g&addrid=7.
 */
package com.bravavio.keepjung.trophy.net_result;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TrophyApi
{
    @GET("get_my_wawa")
    Call<BaseResult> getTrophy(@Query("account") String account);

    Call<BaseResult> getTrophyType(@Query("account") String account, @Query("goodid") String good_arr);

    @GET("wawa_to_coin")
    Call<ExchangeResult> exchange(@Query("account") String account, @Query("good_arr") String good_arr);

    @GET("wawa_to_user") // 提交到商家
    Call<BaseResult> payTrophies(@Query("account") String account, @Query("good_arr") String good_arr, @Query("addrid") String addr_id);
}
