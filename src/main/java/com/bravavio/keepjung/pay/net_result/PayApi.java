/*
 * Declares three Retrofit GET calls, each returning a Call of the matching reply class; every one
 * sends the account as a query parameter.
 */
package com.bravavio.keepjung.pay.net_result;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PayApi {

    @GET("get_shop_data")
    Call<PayItem> itemCall(@Query("account")String account, @Query("shopid")int typeid);

    @GET("get_pay_url")
    Call<GetPayUrl> getPayUrl(@Query("account")String account, @Query("item_id")String item_id, @Query("type")String typeid);

    @GET("get_pay_state")
    Call<GetPayState> getPayState(@Query("account")String account, @Query("orderid")String orderid);

}
