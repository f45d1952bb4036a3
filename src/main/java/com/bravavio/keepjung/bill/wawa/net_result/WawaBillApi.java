package com.bravavio.keepjung.bill.wawa.net_result;

import com.bravavio.keepjung.bill.recharge.net_result.Result;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WawaBillApi {

    /**
     * The doll-coin bill: each row a coin change, num signed.
     */
    @GET("get_wawa_bills")
    Call<Result> getWawaBill(@Query("account") String account);
}
