/*
 * Signs a user in through two chained Retrofit calls. The first is a create-user request with
 * account, password and invite code; when it answers with errcode 0, a login request follows for
 * the account it returned. The login answer's user data is copied into the UserSaveDate store. A
 * UserScokeLogin event with the stored user id is then posted on the EventBus, and the view is
 * handed the stored account. Each call sits in a field with its own callback field, and a failed
 * request or a non-zero errcode stops the chain without telling the view.
 */
package com.bravavio.keepjung.user.mvp.presenter;

import android.util.Log;

import com.bravavio.keepjung.base.BasePresenter;
import com.bravavio.keepjung.main.UserScokeLogin;
import com.bravavio.keepjung.main.net_result.Create;
import com.bravavio.keepjung.main.net_result.UserResult;
import com.bravavio.keepjung.net.NetClient;
import com.bravavio.keepjung.user.UserSaveDate;
import com.bravavio.keepjung.user.mvp.contract.LoginContract;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {
    /**
     * Holds the latest create-user call, and each NewcreateUser call replaces it.
     */
    private Call<Create> newCreateCall;
    /**
     * Only an HTTP success with a body and errcode 0 moves on. It then fetches the profile for the
     * account the server sent back, not the one passed in.
     */
    private Callback<Create> newCreateCallBack = new Callback<Create>() {
        @Override
        public void onResponse(Call<Create> call, Response<Create> response) {
            if (response.isSuccessful()) {
                if (response.body() != null) {
                    if (response.body().getErrcode() == 0) {
                        String account = response.body().getAccount();
                        getUserDate(account);
                    }
                }
            }
        }

        @Override
        public void onFailure(Call<Create> call, Throwable t) {

        }
    };

    public LoginPresenter(LoginContract.View view) {
        super(view);
    }

    @Override
    public void getLogin(String account, String password, String invite_code) {
        // The view hears back only after both the create-user request and the login request
        // succeed.
        NewcreateUser(account, password, invite_code);
    }

    public void NewcreateUser(String account, String password, String code) {
        newCreateCall = NetClient.getNetClient().getMainNet().createUser(account, password, code);
        // enqueue returns at once, and the answer arrives later in newCreateCallBack.
        newCreateCall.enqueue(newCreateCallBack);
    }

    private Call<Create> createCall;
    /**
     * Makes the same checks as newCreateCallBack. It also stores and logs the returned account
     * after it starts the profile request.
     */
    private Callback<Create> createCallback = new Callback<Create>() {
        @Override
        public void onResponse(Call<Create> call, Response<Create> response) {
            if (response.isSuccessful()) {
                if (response.body() != null) {
                    if (response.body().getErrcode() == 0) {
                        String account = response.body().getAccount();
                        getUserDate(account);
                        UserSaveDate.getSaveDate().setDate("account", account);

                        Log.e("jordanAccount", account+ "----------");

                    } else {
                        response.body().getErrcode();
                    }
                }
            }
        }

        @Override
        public void onFailure(Call<Create> call, Throwable t) {
            Log.i("ypz", "createUserOnFailureReson:" + t.getMessage());
        }
    };

    public void createUser() {
        Log.i("ypz", "................");
    }

    private Call<UserResult> userCall;
    /**
     * Logs the errcode before checking it, then accepts only an HTTP success with a body and
     * errcode 0.
     */
    private Callback<UserResult> userCallback = new Callback<UserResult>() {
        @Override
        public void onResponse(Call<UserResult> call, Response<UserResult> response) {
            if (response.isSuccessful()) {
                if (response.body() != null) {
                    Log.i("ypz", String.valueOf(response.body().getErrcode()));
                    if (response.body().getErrcode() == 0) {
                        UserResult userResult = response.body();
                        // All fields are written before the event and the view call below, because
                        // those read userid and account back from the store rather than from
                        // userResult. Moving those calls up could hand them values left by an
                        // earlier login.
                        UserSaveDate.getSaveDate().setDate("account", userResult.getData().getAccount());
                        UserSaveDate.getSaveDate().setDate("userid", userResult.getData().getUserid());
                        UserSaveDate.getSaveDate().setDate("weixin_icon", userResult.getData().getHeadimg());
                        UserSaveDate.getSaveDate().setDate("name", userResult.getData().getName());
                        UserSaveDate.getSaveDate().setDate("lv", userResult.getData().getLv());
                        UserSaveDate.getSaveDate().setDate("first_login", userResult.getData().getFirst_login());
                        UserSaveDate.getSaveDate().setDate("score", userResult.getData().getScore());
                        UserSaveDate.getSaveDate().setDate("coins", userResult.getData().getCoins());
                        UserSaveDate.getSaveDate().setDate("sex", userResult.getData().getSex());
                        UserSaveDate.getSaveDate().setDate("newversion", userResult.getData().getNewVersion());
                        UserSaveDate.getSaveDate().setDate("apkurl", userResult.getData().getApkurl());
                        UserSaveDate.getSaveDate().setDate("live_url", userResult.getData().getLive_url());
                        UserSaveDate.getSaveDate().setDate("invitor_msg", userResult.getData().getInvitor_msg());

                        UserSaveDate.getSaveDate().setDate("wc_day", userResult.getData().getWc_day());
                        UserSaveDate.getSaveDate().setDate("wc_state", userResult.getData().getWc_state());
                        UserSaveDate.getSaveDate().setDate("mc_day", userResult.getData().getMc_day());
                        UserSaveDate.getSaveDate().setDate("mc_state", userResult.getData().getMc_state());
                        UserSaveDate.getSaveDate().setDate("card_state",userResult.getData().getCard_state());
                        UserSaveDate.getSaveDate().setDate("week_card_state",userResult.getData().getWeek_card_state());
                        UserSaveDate.getSaveDate().setDate("month_card_state",userResult.getData().getMonth_card_state());
                        UserSaveDate.getSaveDate().setDate("monthcardCoins",userResult.getData().getMonthcardCoins());
                        UserSaveDate.getSaveDate().setDate("weekcardCoins",userResult.getData().getWeekcardCoins());
                        // The event is posted before the view is told, and it carries the user id
                        // stored just above.
                        EventBus.getDefault().post(
                                new UserScokeLogin
                                        (UserSaveDate.getSaveDate().getDate("userid")));
                        getView().LoginSuccess(UserSaveDate.getSaveDate().getDate("account"));
                    }

                }
            }
        }

        @Override
        public void onFailure(Call<UserResult> call, Throwable t) {
            Log.i("ypz", String.valueOf(t.getMessage()));
        }
    };

    /**
     * Starts the profile request for an account, and userCallback stores the result and notifies
     * listeners. This means it also works on its own when the account is already known.
     */
    public void getUserDate(String account) {
        Log.i("ypz", "Login................");
        userCall = NetClient.getNetClient().getMainNet().login(account);
        userCall.enqueue(userCallback);
        // request() only returns the built request and does not send it again, so its URL can be
        // logged after enqueue.
        Log.i("ypz", userCall.request().url().toString());
    }
}
