/*
 * Retrofit calls for the home page, login and account creation, each keyed only by query
 * parameters. The two creation calls differ in what they send: profile fields in one, and unionid,
 * openid and access_token in the other.
 */
package com.bravavio.keepjung.main.net_result;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MainApi {

    @GET("index/")
    Call<MainResult> mainCall(@Query("account") String account);

    @GET("login")
    Call<UserResult> login(@Query("account") String account);

    /**
     * Creates the account from a social profile; sex is 0 for "男", else 1.
     */
    @GET("create_user")
    Call<Create> call(@Query("unionid") String unionid, @Query("name") String name,
                      @Query("sex") int sex, @Query("headImg") String headImg);

    @GET("new_create_user")
    Call<Create> createUser(@Query("unionid") String unionid, @Query("openid") String openid,
                            @Query("access_token") String access_token);
}
