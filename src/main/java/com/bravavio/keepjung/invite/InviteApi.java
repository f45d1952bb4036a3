package com.bravavio.keepjung.invite;

import com.bravavio.keepjung.network.ResponseBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface InviteApi {

    /**
     * Names the player who invited this account (their userid); allowed once, while the
     * profile's invitor is 0. errmsg says how it went.
     */
    @GET("set_invitor")
    Call<ResponseBean<String>> setInvitor(@Query("account") String account, @Query("invitor") String invitor);
}
