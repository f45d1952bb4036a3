/*
 * Declares the game server's base URL and its GET endpoints as a Retrofit interface for RxJava.
 * Each method sends its arguments as query parameters and emits the reply as a ResponseBean whose
 * type argument is the data type. ApiUtils builds the implementations, and MyConverterFactory
 * parses each body. Every return type is a ResponseBean, never String, so the converter always
 * hands Gson the whole body rather than just its data field.
 */
package com.bravavio.keepjung.network;

import com.bravavio.keepjung.games.net_result.GamePeopleinfoBean;
import com.bravavio.keepjung.games.net_result.GameRecordBean;
import com.bravavio.keepjung.games.net_result.RoomTrophies;
import com.bravavio.keepjung.games.net_result.RoomTrophy;
import com.bravavio.keepjung.message.bean.MessageBean;
import com.bravavio.keepjung.pay.net_result.WechatBean;
import com.bravavio.keepjung.trophy.net_result.PostageBean;
import com.bravavio.keepjung.trophy.net_result.Trophy;
import com.bravavio.keepjung.ui.free.bean.FreeBean;
import com.bravavio.keepjung.ui.main.bean.MainFragmentBean;
import com.bravavio.keepjung.ui.main.bean.UserInfoBean;
import com.bravavio.keepjung.ui.main.bean.WawaDetailsBean;
import com.bravavio.keepjung.ui.ranking.bean.RankingChildBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class MyApi {

    /** The game server's address: the system property keepjung.server, else the given one. */
    public static final String HOST=System.getProperty("keepjung.server","203.0.113.10");
    /**
     * Retrofit requires a base URL that ends in a slash. The relative paths below resolve against
     * it, so a path like "index/" yields PREFIX + "index/".
     */
    public static final String PREFIX="http://"+HOST+":9001/";
    public static final String BASE_URL="";

    public interface Api{

        /**
         * Sends five query parameters and reads the data field as a String.
         */
        @GET("thai_create_user/")
        Observable<ResponseBean<String>> createtailande(@Query("unionid") String unionid,@Query("name")String name,
                                                        @Query("headImg") String headImg, @Query("access_token") String accessToken,
                                                        @Query("type")String type);

        /**
         * Like the call above, but sends only unionid, openid and access_token.
         */
        @GET("new_create_user")
        Observable<ResponseBean<String>> createUser(@Query("unionid") String unionid,  @Query("openid")String openid,
                                                    @Query("access_token")String accessToken);

        /**
         * Takes no arguments, and the reply's data is read as a String.
         */
        @GET("create_ios_guest")
        Observable<ResponseBean<String>> getTourist();

        /**
         * Page numbers are sent as strings, so the caller formats them; this holds for every page
         * parameter in this interface.
         */
        @GET("get_message_list/")
        Observable<ResponseBean<List<MessageBean>>> getMessage(@Query("account") String account, @Query("page") String page);

        /**
         * This is a raw ResponseBean. With no type argument, Gson fills data as a generic object,
         * so only the envelope fields are typed.
         */
        @GET("delete_message/")
        Observable<ResponseBean> deleteMsg(@Query("account") String account, @Query("msg_id") String id);

        @GET("update_message_state/")
        Observable<ResponseBean> upStatus(@Query("account") String account, @Query("msg_id") String id);

        @GET("index/")
        Observable<ResponseBean<MainFragmentBean>> getIndex(@Query("account") String account);

        @GET("get_h5_url_by_macid")
        Observable<ResponseBean<String>> get_h5_url(@Query("account") String account, @Query("macid") String macid);

        @GET("get_user_info/")
        Observable<ResponseBean<UserInfoBean>> getUserInfo(@Query("account") String account);

        /**
         * version_time is sent along with the paging arguments. get_classroom_data/ below takes
         * the same set, with classid in place of type.
         */
        @GET("get_room_list/")
        Observable<ResponseBean<List<FreeBean>>> getFreeList(@Query("account") String account, @Query("page") String page,
                                                             @Query("type") String type,
                                                             @Query("version_time") String version_time);
        /**
         * The parameter named mac_addr is sent under the mac_id query key.
         */
        @GET("get_wechatPay_once")
        Observable<ResponseBean<WechatBean.DataBean>> getOnceWechatPay(@Query("account") String account, @Query("mac_id") String mac_addr);

        @GET("get_aliPay_once")
        Observable<ResponseBean<String>> getAliOncePay(@Query("account") String account, @Query("mac_id") String mac_id);

        @GET("get_aliPay")
        Observable<ResponseBean<String>> getAliPay(@Query("account") String account, @Query("item_id") String item_id);

        @GET("get_wechatPay")
        Observable<ResponseBean<WechatBean.DataBean>> getWechatPay(@Query("account") String account, @Query("item_id") String item_id);

        @GET("get_my_wawa/")
        Observable<ResponseBean<List<Trophy>>> getMydoll(@Query("account") String account, @Query("page") String page);

        @GET("get_post_coins")
        Observable<ResponseBean<PostageBean.DataBean>> get_good_coins(@Query("account") String account, @Query("num") String num);

        @GET("get_card_coins")
        Observable<ResponseBean<Boolean>> get_card_coins(@Query("account") String account, @Query("type") String type);

        /**
         * This path matches the next method's except for a trailing slash, so the two request
         * different URLs. This one expects a list of RoomTrophy as data.
         */
        @GET("get_success_records_in_room/")
        Observable<ResponseBean<List<RoomTrophy>>> getRoomTrophiesCall(@Query("account") String account,
                                                                       @Query("mac_addr") String mac_addr);

        /**
         * Expects a single RoomTrophies object as data rather than a list.
         */
        @GET("get_success_records_in_room")
        Observable<ResponseBean<RoomTrophies>> RoomTrophiesCall(@Query("account") String account,
                                                                       @Query("mac_addr") String mac_addr);

        @GET("get_duiba_url")
        Observable<ResponseBean<String>> DuibaCall(@Query("account") String account);

        /**
         * Also a raw ResponseBean, so only its envelope fields are typed.
         */
        @GET("add_appeal/")
        Observable<ResponseBean> appealDoll(@Query("account") String account, @Query("record_id") String recordId,
                                            @Query("type") String type);

        @GET("get_play_records/")
        Observable<ResponseBean<List<GameRecordBean>>> getGameRecordCall(@Query("account") String account,
                                                                         @Query("page") String page);

        /**
         * Sends a userid alongside account and is paged like get_play_records/.
         */
        @GET("get_other_play_records/")
        Observable<ResponseBean<List<GamePeopleinfoBean>>> getGamePInfo(@Query("account") String account,
                                                                        @Query("userid") String userid,
                                                                        @Query("page") String page);

        /**
         * Rankings are selected only by the type argument, and the data is a list.
         */
        @GET("get_ranking")
        Observable<ResponseBean<List<RankingChildBean>>> getRanking(@Query("account") String account,
                                                                    @Query("type") String type);

        @GET("get_classroom_data/")
        Observable<ResponseBean<List<FreeBean>>> getClassRoomList(@Query("account") String account, @Query("page") String page,
                                                                   @Query("classid") String classid,
                                                                   @Query("version_time") String version_time);

        /**
         * goodid is the only parameter besides account, and data maps to WawaDetailsBean.DataBean.
         */
        @GET("get_good_data")
        Observable<ResponseBean<WawaDetailsBean.DataBean>> getWawaDataCall(@Query("account") String account,
                                                                           @Query("goodid") String goodid);
    }

}
