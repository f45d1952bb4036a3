/*
 * Drives the main screen: it loads the index and a FreeBean list through MainFragmentModel and
 * runs a two-step login. taiguocreateuser sends stored login values to get an account string, then
 * getUserDate logs that account in with a Retrofit Call. On errcode 0, userCallback reloads the
 * index and page one of the list, copies the user's fields into UserSaveDate, posts a
 * UserScokeLogin event and tells the view. Each view call is skipped when getView() returns null.
 * Every reply reaches this class on the main thread.
 */
package com.bravavio.keepjung.ui.main.mvp.presenter;

import android.util.Log;

import com.bravavio.keepjung.base.BasePresenter;
import com.bravavio.keepjung.main.UserScokeLogin;
import com.bravavio.keepjung.main.net_result.UserResult;
import com.bravavio.keepjung.net.NetClient;
import com.bravavio.keepjung.network.ApiCallBack;
import com.bravavio.keepjung.network.ApiUtils;
import com.bravavio.keepjung.network.ResponseBean;
import com.bravavio.keepjung.ui.free.bean.FreeBean;
import com.bravavio.keepjung.ui.main.bean.MainFragmentBean;
import com.bravavio.keepjung.ui.main.mvp.contract.MainFragmentContract;
import com.bravavio.keepjung.ui.main.mvp.model.MainFragmentModel;
import com.bravavio.keepjung.user.UserSaveDate;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainFragmentPresenter extends BasePresenter<MainFragmentContract.View> implements MainFragmentContract.Presenter {

    /**
     * Holds the latest login Call made by getUserDate. Each call replaces it, and it is read only
     * there, to log the request URL.
     */
    private Call<UserResult> userCall;

    /**
     * Retrofit delivers this on the main thread on Android. It only acts when there is a body and
     * its errcode is 0. Any other reply changes nothing and tells the view nothing; a network
     * failure is passed to the view's onFail.
     */
    private Callback<UserResult> userCallback = new Callback<UserResult>() {
        @Override
        public void onResponse(final Call<UserResult> call, Response<UserResult> response) {
            // The HTTP status is only logged. The decision below rests on body(), which Retrofit
            // leaves null for unsuccessful replies.
            if (response.isSuccessful()) {
                Log.i("ypz", "ssss");
            }
            if (response.body() != null) {
                Log.i("ypz", String.valueOf(response.body().getErrcode()));
                if (response.body().getErrcode() == 0) {
                    UserResult userResult = response.body();
                    // The index and list requests use the account from the reply, not
                    // UserSaveDate, so they don't wait on the saves that follow.
                    getIndex(response.body().getData().getAccount());
                    // Loads page "1" with fixed type and versionTime strings.
                    getIndexList(response.body().getData().getAccount(), "1", "0", "20180312");
                    Log.e("caonima", response.toString()+"---------" + userResult.toString() + "---" + userResult.getData().getHeadimg());
                    // Each field of the login data is stored under a fixed key. The values under
                    // "userid" and "account" are read back below, so these saves must run before
                    // the event post and the view call.
                    UserSaveDate.getSaveDate().setDate("account",userResult.getData().getAccount());
                    UserSaveDate.getSaveDate().setDate("userid",userResult.getData().getUserid());
                    UserSaveDate.getSaveDate().setDate("weixin_icon", userResult.getData().getHeadimg());
                    UserSaveDate.getSaveDate().setDate("name",userResult.getData().getName());
                    UserSaveDate.getSaveDate().setDate("lv",userResult.getData().getLv());
                    UserSaveDate.getSaveDate().setDate("first_login",userResult.getData().getFirst_login());
                    UserSaveDate.getSaveDate().setDate("score",userResult.getData().getScore());
                    UserSaveDate.getSaveDate().setDate("coins",userResult.getData().getCoins());
                    UserSaveDate.getSaveDate().setDate("sex",userResult.getData().getSex());
                    UserSaveDate.getSaveDate().setDate("newversion", userResult.getData().getNewVersion());
                    UserSaveDate.getSaveDate().setDate("apkurl",userResult.getData().getApkurl());
                    UserSaveDate.getSaveDate().setDate("live_url",userResult.getData().getLive_url());
                    UserSaveDate.getSaveDate().setDate("invitor_msg",userResult.getData().getInvitor_msg());
                    Log.e("shifouyaoqing", userResult.getData().getInvitor()+"************");
                    // Appending an empty string stores the invitor value as text, whatever type
                    // getInvitor returns.
                    UserSaveDate.getSaveDate().setDate("invitor", userResult.getData().getInvitor() + "");
                    UserSaveDate.getSaveDate().setDate("wc_day",userResult.getData().getWc_day());
                    UserSaveDate.getSaveDate().setDate("wc_state",userResult.getData().getWc_state());
                    UserSaveDate.getSaveDate().setDate("mc_day",userResult.getData().getMc_day());
                    UserSaveDate.getSaveDate().setDate("mc_state",userResult.getData().getMc_state());
                    UserSaveDate.getSaveDate().setDate("card_state",userResult.getData().getCard_state());
                    UserSaveDate.getSaveDate().setDate("week_card_state",userResult.getData().getWeek_card_state());
                    UserSaveDate.getSaveDate().setDate("month_card_state",userResult.getData().getMonth_card_state());
                    UserSaveDate.getSaveDate().setDate("monthcardCoins",userResult.getData().getMonthcardCoins());
                    UserSaveDate.getSaveDate().setDate("weekcardCoins",userResult.getData().getWeekcardCoins());

                    // The user id is read back from UserSaveDate rather than from userResult, so
                    // this line relies on the save above having run first.
                    EventBus.getDefault().post(new UserScokeLogin(UserSaveDate.getSaveDate().getDate("userid")));
                    if (getView() != null) {
                        // The account passed on is the one stored a few lines above, so it matches
                        // the login reply.
                        getView().LoginSuccess(UserSaveDate.getSaveDate().getDate("account"));
                    }
                    Log.i("dwdwdwdw", "sssss");
                }
            }


        }

        @Override
        public void onFailure(Call<UserResult> call, Throwable t) {
            // Retrofit calls onFailure when no reply could be read at all, and this path sends the
            // view a fixed Thai-language message.
            if (getView() != null) {
                getView().onFail("ตัดการเชื่อมต่อเครือข่าย กรุณาเปิดเครือข่าย");
            }
        }
    };

    /**
     * Both getIndex and getIndexList share this one model, which holds no state.
     */
    private MainFragmentModel model = new MainFragmentModel();

    public MainFragmentPresenter(MainFragmentContract.View view) {
        super(view);
    }

    @Override
    public void getIndex(String account) {
        // On success the bean's notice, machine and navigation lists go to the view together. On
        // failure the error text goes to onFail.
        model.getIndex(account, new ApiCallBack<MainFragmentBean>() {
            @Override
            protected void onSuccess(MainFragmentBean mainFragmentBean, String msg) {
                if (getView() != null) {
                    getView().getIndexSuccess(mainFragmentBean.getNotice(), mainFragmentBean.getMac_list(), mainFragmentBean.getNavArr());
                }
            }

            @Override
            protected void onFailure(String error_msg) {
                if (getView() != null) {
                    getView().onFail(error_msg);

                }
            }
        });
    }

    @Override
    public void getIndexList(String account, String page, String type, String versionTime) {
        // The arguments go to the model unchanged. userCallback calls this with page "1" after
        // each successful login.
        model.getIndexList(account, page, type,versionTime, new ApiCallBack<List<FreeBean>>() {
            @Override
            protected void onSuccess(List<FreeBean> freeBeanList, String msg) {
                if (getView() != null) {
                    getView().getIndexListSuccess(freeBeanList);
                }
            }

            @Override
            protected void onFailure(String error_msg) {

                if (getView() != null) {
                    getView().onGetIndexListFail();

                }

            }
        });


    }

    /**
     * First login step. On success the returned string is used as the account for getUserDate. On
     * failure only a log line is written and the view hears nothing.
     */
    public void taiguocreateuser() {
        taiguocreateuser1(new ApiCallBack<String>() {
            @Override
            protected void onSuccess(String account , String msg) {
                 getUserDate(account);
                Log.e("colinmain", "++++++++++123"+account);
            }

            @Override
            protected void onFailure(String error_msg) {
                Log.e("colinmain", "++++++++++321");
            }

        });
    }

    /**
     * Reads weixin_uid, weixin_name, weixin_icon, accessToken and logintype from UserSaveDate at
     * call time, so they must already be stored. The request runs on io and the reply comes back
     * on the main thread to the given callback.
     */
    public void taiguocreateuser1(final ApiCallBack<String> apiCallBack) {
        ApiUtils.getApi().createtailande(UserSaveDate.getSaveDate().getDate("weixin_uid"), UserSaveDate.getSaveDate().getDate("weixin_name"),
        UserSaveDate.getSaveDate().getDate("weixin_icon"), UserSaveDate.getSaveDate().getDate("accessToken"), UserSaveDate.getSaveDate().getDate("logintype"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<String>>() {
                    @Override
                    public void accept(ResponseBean<String> listResponseBean) throws Exception {
                        apiCallBack.onResponse(listResponseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        apiCallBack.onFailure(throwable);
                    }
                });
    }

    /**
     * enqueue returns at once, and the reply arrives later in userCallback. A second call before
     * the first reply replaces userCall, but both replies still reach the same callback.
     */
    public void  getUserDate(String accout) {
        Log.i("ypz", "Login................");
        userCall = NetClient.getNetClient().getMainNet().login(accout);
        userCall.enqueue(userCallback);
        // request() is available as soon as the Call is built, so the URL can be logged before any
        // reply.
        Log.i("ypz", userCall.request().url().toString());

    }

}
