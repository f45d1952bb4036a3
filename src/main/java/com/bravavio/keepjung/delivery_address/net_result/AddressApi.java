/*
 * Declares the address endpoints for Retrofit, each a GET request whose arguments become query
 * parameters. Every call carries the account, and delete, set-default and update also name the
 * address by its id. Only the fetch returns a list, wrapped in GetAddress, while the others return
 * a BaseResult.
 */
package com.bravavio.keepjung.delivery_address.net_result;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AddressApi {
    @GET("get_address")
    Call<GetAddress> getAddress(@Query("account") String account);
    @GET("add_address")
    Call<BaseResult> addAddress(@Query("account") String account,@Query("addr") String addr,@Query("name") String name,@Query("tel") String tel);
    @GET("delete_address")
    Call<BaseResult> deleteAddress(@Query("account") String account,@Query("addrid") String addrid);
    @GET("set_addr_default")
    Call<BaseResult> setDefaultAddress(@Query("account") String account,@Query("addrid") String addrid);
    @GET("update_address")
    Call<BaseResult> updateAddress(@Query("account") String account,@Query("addrid") String addrid,
                                   @Query("addr") String addr,@Query("name") String name,@Query("tel") String tel);
}
