/*
 * Retrofit calls for game data: catches in a room, machines sharing a doll, a catch's video proof,
 * and pages of play records. Each returns a Call that the caller must enqueue or execute, and each
 * path is relative to the client's base URL.
 */
package com.bravavio.keepjung.games.net_result;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GamesApi {

    @GET("get_success_records_in_room/")
    Call<GetRoomTrophies> getRoomTrophiesCall(@Query("account") String account, @Query("mac_addr") String mac_addr);

    @GET("get_mac_by_macid")
    Call<GetmacBymacid> getmacBymacid(@Query("account") String account, @Query("macid") String macid);

    @GET("get_video_proof")
    Call<GetVideoProofBean> getVideoproof(@Query("account") String account, @Query("doll_id") String dollId,
                                          @Query("mac_no") String macNo);

    @GET("get_play_records/")
    Call<GetGameRecord> getGameRecordCall(@Query("account") String account, @Query("page") int page);
}
