/*
 * Retrofit endpoint for the bill list of one account, returned as a Result.
 */
package com.bravavio.keepjung.bill.recharge.net_result;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RechargeApi {

    @GET("get_score_bills")
    Call<Result> get_score_bills(@Query("account") String account);
}
