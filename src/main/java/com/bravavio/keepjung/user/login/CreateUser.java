/*
 * Registers a new account with the server using the stored unionid, openid and access token, then
 * fetches that account's profile and saves it on the device. NewcreateUser enqueues the create
 * request. When that reply succeeds with errcode 0, its callback passes the returned account to
 * getUserDate, which enqueues the login request. The second callback copies each profile field
 * into UserSaveDate under fixed keys, then posts a UserScokeLogin event carrying the saved userid.
 * Both calls run asynchronously through Retrofit, and a failed create call ends the chain with no
 * further action.
 */
package com.bravavio.keepjung.user.login;

import android.util.Log;

import com.bravavio.keepjung.main.UserScokeLogin;
import com.bravavio.keepjung.main.net_result.Create;
import com.bravavio.keepjung.main.net_result.UserResult;
import com.bravavio.keepjung.net.NetClient;
import com.bravavio.keepjung.user.UserSaveDate;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//创建用户，并获得用户信息。
public class CreateUser {

    //创建新用户-retrofit
    private Call<Create> newCreateCall;
    /**
     * Kept in a field so getUserDate can read the enqueued request back and log its URL.
     */
    private Call<UserResult> userCall;
    //创建新用户回调 -Callback
    private Callback<Create> newCreateCallBack = new Callback<Create>() {
        @Override
        public void onResponse(Call<Create> call, Response<Create> response) {
            // Moves on to the profile fetch only when the HTTP call succeeded, a body exists and
            // errcode is 0. Any other outcome stops here without a message.
            if (response.isSuccessful()){
                if (response.body()!=null) {
                    if (response.body().getErrcode()==0){
                       String account=response.body().getAccount();
                       getUserDate(account);
                    }
                }
            }
        }
        @Override
        public void onFailure(Call<Create> call, Throwable t) {
        }
    };

    //获取用户信息回调  callback
    private Callback<UserResult> userCallback = new Callback<UserResult>() {
        @Override
        public void onResponse(Call<UserResult> call, Response<UserResult> response) {
            if (response.isSuccessful()) {
                Log.i("ypz","ssss");
            }
            // The body is checked here even when the HTTP status is not successful. Retrofit
            // leaves body() null for error responses, so this null check covers that case.
            if (response.body()!=null){
                Log.i("ypz",String.valueOf(response.body().getErrcode()));
                if (response.body().getErrcode()==0) {
                    UserResult result = response.body();
                    // Every field is written before the event is posted, so UserScokeLogin
                    // subscribers can already read the saved values. The event's userid is read
                    // back from storage, not taken from the reply.
                    UserSaveDate.getSaveDate().setDate("account", result.getData().getAccount());
                    UserSaveDate.getSaveDate().setDate("userid", result.getData().getUserid());
                    UserSaveDate.getSaveDate().setDate("name", result.getData().getName());
                    UserSaveDate.getSaveDate().setDate("lv", result.getData().getLv());
                    UserSaveDate.getSaveDate().setDate("first_login", result.getData().getFirst_login());
                    UserSaveDate.getSaveDate().setDate("score", result.getData().getScore());
                    UserSaveDate.getSaveDate().setDate("coins", result.getData().getCoins());
                    UserSaveDate.getSaveDate().setDate("sex", result.getData().getSex());
                    UserSaveDate.getSaveDate().setDate("newversion", result.getData().getNewVersion());
                    UserSaveDate.getSaveDate().setDate("apkurl", result.getData().getApkurl());
                    EventBus.getDefault().post(new UserScokeLogin(UserSaveDate.getSaveDate().getDate("userid")));
                    Log.i("accountToe","MaINuSER"+UserSaveDate.getSaveDate().getDate("account"));
                }
            }
        }

        @Override
        public void onFailure(Call<UserResult> call, Throwable t) {
           // String.valueOf turns a null exception message into text, so Log.i never receives a
           // null message.
           Log.i("ypz",String.valueOf(t.getMessage()));
        }
    };

    //创建新用户。
    public void NewcreateUser(){
        // The three credentials must already be stored under these weixin_* keys; LoginActivity's
        // social-login callback writes them.
        newCreateCall= NetClient.getNetClient().getMainNet().
                createUser(UserSaveDate.getSaveDate().getDate("weixin_unionid"),
                        UserSaveDate.getSaveDate().getDate("weixin_openid"),
                        UserSaveDate.getSaveDate().getDate("weixin_access_token"));
        newCreateCall.enqueue(newCreateCallBack);
    }
    //获取用户信息。
    public void getUserDate(String account){
        Log.i("ypz","Login................");
        // Sends the login request for the given account; userCallback receives the result.
        userCall=NetClient.getNetClient().getMainNet().login(account);
        userCall.enqueue(userCallback);
        Log.i("ypz",userCall.request().url().toString());
    }

}
