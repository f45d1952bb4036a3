/*
 * Drives the main screen's network flow through Retrofit calls. createUser sends the stored WeChat
 * profile, and a successful reply's account goes to getUserDate. A successful login stores the
 * user fields in UserSaveDate, posts a UserScokeLogin event and calls getDate with the account.
 * resultCallback then hands the home data to the view or calls cancle. Each step starts the next
 * from its callback, so the chain only goes on when the server returns errcode 0. Each of the
 * three Call fields holds the latest request of its kind and is replaced on every new request.
 */
package com.bravavio.keepjung.main;

import android.util.Log;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.bravavio.keepjung.main.net_result.Create;
import com.bravavio.keepjung.main.net_result.MainResult;
import com.bravavio.keepjung.main.net_result.UserResult;
import com.bravavio.keepjung.net.NetClient;
import com.bravavio.keepjung.user.UserSaveDate;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainPresenter extends MvpNullObjectBasePresenter<MainView> {

    /**
     * Replaced by each getDate call; the URL log reads it right after enqueue.
     */
    private Call<MainResult> resultCall;
    private Call<UserResult> userCall;
    private Call<Create> createCall;

    public void getMechanicalStatus() {

    }

    public MainPresenter() {

    }

    /**
     * The result arrives later on resultCallback, which updates the view.
     */
    public void getDate(String userid) {
        Log.i("ypz", "................");
        resultCall = NetClient.getNetClient().getMainNet().mainCall(userid);
        resultCall.enqueue(resultCallback);
        Log.i("ypz", resultCall.request().url().toString());
    }

    public void getUserDate(String ac) {

        Log.i("ypz", "Login................");
        // Reached from createCallback or called directly; the reply is handled by userCallback.
        userCall = NetClient.getNetClient().getMainNet().login(ac);
        userCall.enqueue(userCallback);
        Log.i("ypz", userCall.request().url().toString());

    }

    public void createUser() {
        Log.i("ypz", "................");
        // The stored gender maps to 0 when it equals "男" and to 1 for any other value. For
        // example, a stored "女" sends 1.
        createCall = NetClient.getNetClient().getMainNet().call(UserSaveDate.getSaveDate().getDate("weixin_uid"),
                UserSaveDate.getSaveDate().getDate("weixin_name"),
                !UserSaveDate.getSaveDate().getDate("weixin_gender").equals("男") ? 1 : 0,
                UserSaveDate.getSaveDate().getDate("weixin_icon"));
        Log.i("ypz", createCall.request().url().toString());
        createCall.enqueue(createCallback);
    }

    private Callback<UserResult> userCallback = new Callback<UserResult>() {
        @Override
        public void onResponse(Call<UserResult> call, Response<UserResult> response) {
            // This check only logs. Whether to go on is decided by the body and errcode checks
            // below.
            if (response.isSuccessful()) {
                Log.i("ypz", "ssss");
            }
            if (response.body() != null) {

                Log.i("ypz", String.valueOf(response.body().getErrcode()));
                if (response.body().getErrcode() == 0) {
                    UserResult result = response.body();
                    // Every field is saved before the event is posted, so a subscriber that reads
                    // UserSaveDate sees the new user.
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
                    Log.i("ypz", "getHome");
                    // Chains the home-data request with the account from this response, so a login
                    // always goes on to load the main screen.
                    getDate(response.body().getData().getAccount());
                }
            }
        }

        @Override
        public void onFailure(Call<UserResult> call, Throwable t) {
            Log.i("ypz", String.valueOf(t.getMessage()));
        }
    };

    private Callback<MainResult> resultCallback = new Callback<MainResult>() {
        @Override
        public void onResponse(Call<MainResult> call, Response<MainResult> response) {
            // There are three outcomes. Errcode 0 leads to showData. A non-zero errcode or a
            // non-2xx status leads to cancle. A network failure below also leads to cancle.
            if (response.isSuccessful()) {
                MainResult result = response.body();
                if (result.getErrcode() != 0) {
                    // 获取数据失败
                    getView().cancle();

                } else {
                    // 获取数据成功
                    getView().showData(result);
                }
            } else {
                getView().cancle();
            }


        }

        @Override
        public void onFailure(Call<MainResult> call, Throwable t) {
            Log.i("ypz", "mainOnFailure::::::::::" + t.getMessage());
            getView().cancle();
        }
    };

    private Callback<Create> createCallback = new Callback<Create>() {
        @Override
        public void onResponse(Call<Create> call, Response<Create> response) {
            // Only a successful body with errcode 0 goes on to login. Every other reply ends the
            // chain.
            if (response.isSuccessful()) {
                if (response.body() != null) {
                    if (response.body().getErrcode() == 0) {
                        String account = response.body().getAccount();
                        getUserDate(account);
                    } else {
                        int e = response.body().getErrcode();
                    }
                }
            }
        }

        @Override
        public void onFailure(Call<Create> call, Throwable t) {
            // A failed create is only logged. The view is not told.
            Log.i("ypz", "createUserOnFailureReson:" + t.getMessage());
        }
    };

}
