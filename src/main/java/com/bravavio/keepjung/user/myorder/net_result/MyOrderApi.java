/*
 * Retrofit endpoints for the order screens: get_my_order gives one page of an account's orders,
 * and get_order_info gives one order's details by its id.
 */
package com.bravavio.keepjung.user.myorder.net_result;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MyOrderApi {

    @GET("get_my_order")
    Call<MyOrderResult> myOrderResultCall(@Query("account") String account, @Query("page") int page);

    @GET("get_order_info")
    Call<MyOrderItem> myOrderItemCall(@Query("account") String account, @Query("orderid") String orderid);
}
