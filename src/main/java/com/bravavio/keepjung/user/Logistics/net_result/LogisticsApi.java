/*
 * Retrofit GET to get_post_info, sending account and orderid as query parameters and parsing the
 * reply as BaseResult.
 */
package com.bravavio.keepjung.user.Logistics.net_result;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LogisticsApi {
    @GET("get_post_info")
    Call<BaseResult> getLogistics(@Query("account") String account,@Query("orderid") String orderid);
}
