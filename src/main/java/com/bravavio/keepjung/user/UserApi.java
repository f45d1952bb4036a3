/*
 * Retrofit endpoints for user data; each method returns a Call for the caller to execute or
 * enqueue.
 */
package com.bravavio.keepjung.user;

import com.bravavio.keepjung.user.myorder.net_result.FeedbackResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UserApi {

    /**
     * Relative path joined to the client's base URL, with account sent as a query parameter.
     */
    @GET("get_user_info/")
    Call<UpdateUser> updateUserCall(@Query("account") String account);

    /**
     * All five values go as query parameters of one GET.
     */
    @GET("add_feedback")
    Call<FeedbackResult> feedbackResultCall(@Query("account") String account, @Query("content") String content,
                                          @Query("mac_no") String mac_no, @Query("version") String version,
                                          @Query("op") String op);
}
