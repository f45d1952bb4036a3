/*
 * Retrofit interface for two GET endpoints. Each sends the account as a query parameter and
 * returns a Call that the caller must enqueue or execute.
 */
package com.bravavio.keepjung.exchange.net_result;

import com.bravavio.keepjung.trophy.net_result.ExchangeResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ExchangeApi {

    @GET("get_shop_data")
    Call<ExchangeItem> itemCall(@Query("account") String account, @Query("shopid") int shopid);

    @GET("score_to_coins")
    Call<ExchangeResult> exchangeResultCall(@Query("account") String account, @Query("item_id") String itemid);

}
