/*
 * Issues game-room requests through NetClient for a WawaGameView: room trophies, machine data by
 * id, video proof for a doll, and user feedback, each sent with the saved account. Every request
 * stores its Call in a field and enqueues it with a matching callback, so calling the same method
 * again replaces the stored Call. The three data callbacks share one pattern: only an HTTP success
 * with a body is examined. An errcode of 0 keeps the body and passes it to the view, any other
 * code clears the cached result, and network failures are dropped in empty onFailure methods.
 */
package com.bravavio.keepjung.games;

import android.util.Log;
import android.widget.Toast;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.bravavio.keepjung.SampleApplicationLike;
import com.bravavio.keepjung.games.net_result.GetRoomTrophies;
import com.bravavio.keepjung.games.net_result.GetVideoProofBean;
import com.bravavio.keepjung.games.net_result.GetmacBymacid;
import com.bravavio.keepjung.net.NetClient;
import com.bravavio.keepjung.user.UserSaveDate;
import com.bravavio.keepjung.user.myorder.net_result.FeedbackResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Mosby null-object base returns a no-op view from getView when none is attached, so callbacks
 * that arrive after the view leaves do not fail on null.
 */
public class WawaGamePresenter extends MvpNullObjectBasePresenter<WawaGameView> {
    /**
     * Holds the last trophies result with errcode 0; it is set back to null after a response with
     * a nonzero errcode.
     */
    private GetRoomTrophies getRoomTrophies;
    private Call<GetRoomTrophies> getRoomTrophiesCall;
    private GetmacBymacid getmacBymacid;
    private Call<GetmacBymacid> getmacBymacidCall;
    private GetVideoProofBean getVideoProofBean;
    private Call<GetVideoProofBean> getVideoProofBeanCall;
    private Call<FeedbackResult> feedbackResultCall;


    private Callback<GetRoomTrophies> getRoomTrophiesCallback = new Callback<GetRoomTrophies>() {
        @Override
        public void onResponse(Call<GetRoomTrophies> call, Response<GetRoomTrophies> response) {

            // Non-2xx responses and empty bodies fall through without touching the cached value or
            // the view.
            if (response.isSuccessful()&&response.body()!=null) {
                if (response.body().getErrcode() == 0) {
                    getRoomTrophies = response.body();
                } else {
                    // Clearing drops the previous result from this presenter, while the view keeps
                    // whatever it last showed.
                    getRoomTrophies = null;
                }
                if (getRoomTrophies != null) {
                    Log.e("eW", "getRommm~~ is null");
                    getView().showTrophies(getRoomTrophies);
                } else {
                    Log.e("eW", "getRommm~~ is null");
                }
            }
        }

        @Override
        public void onFailure(Call<GetRoomTrophies> call, Throwable t) {
        }
    };

    private Callback<GetmacBymacid> getmacBymacidCallback = new Callback<GetmacBymacid>() {
        @Override
        public void onResponse(Call<GetmacBymacid> call, Response<GetmacBymacid> response) {
            if (response.isSuccessful()&&response.body()!=null) {
                if (response.body().getErrcode() == 0) {
                    getmacBymacid = response.body();
                } else {
                    getmacBymacid = null;
                }
                if (getmacBymacid != null) {
                    Log.e("eW", "getBy~~ is null");
                    getView().showMacBymacid(getmacBymacid);
                } else {
                    Log.e("eW", "getRommm~~ is null");
                }
            }
        }

        @Override
        public void onFailure(Call<GetmacBymacid> call, Throwable t) {

        }
    };

    private Callback<GetVideoProofBean> getVideoProofBeanCallback = new Callback<GetVideoProofBean>() {
        @Override
        public void onResponse(Call<GetVideoProofBean> call, Response<GetVideoProofBean> response) {
            if (response.isSuccessful()&&response.body()!=null) {
                if (response.body().getErrcode() == 0) {
                    getVideoProofBean = response.body();

                } else {
                    getVideoProofBean = null;
                }
                if (getVideoProofBean != null) {
                    Log.e("eW", "getRommm~~ is null");
                    getView().onGetVideoproofSuccess(getVideoProofBean);
                } else {
                    Log.e("eW", "getRommm~~ is null");
                }
            }
        }

        @Override
        public void onFailure(Call<GetVideoProofBean> call, Throwable t) {
        }
    };

    private Callback<FeedbackResult> feedbackResultCallback = new Callback<FeedbackResult>() {
        @Override
        public void onResponse(Call<FeedbackResult> call, Response<FeedbackResult> response) {
            if (response.isSuccessful() && response.body() != null) {
                // Only errcode 0 shows the toast. It uses the application context, so it needs no
                // attached view.
                if (response.body().geterrcode() == 0) {
                    Toast.makeText(SampleApplicationLike.mContext, "ขอบคุณสำหรับข้อมูล", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onFailure(Call<FeedbackResult> call, Throwable t) {

        }
    };


    public void getTrophies(String macno) {
        getRoomTrophiesCall = NetClient.getNetClient().getGamesApi().getRoomTrophiesCall(UserSaveDate.getSaveDate().getDate("account"), macno);
        getRoomTrophiesCall.enqueue(getRoomTrophiesCallback);
        // request() builds the underlying request without sending it a second time, so the URL can
        // be logged after enqueue.
        Log.i("ypz", getRoomTrophiesCall.request().url().toString());
    }

    /**
     * Looks up a machine by mac id; a result with errcode 0 reaches the view through
     * showMacBymacid.
     */
    public void getmacBymacid(String macid) {
        getmacBymacidCall = NetClient.getNetClient().getGamesApi().getmacBymacid(UserSaveDate.getSaveDate().getDate("account"), macid);
        getmacBymacidCall.enqueue(getmacBymacidCallback);
        Log.i("ypzByMac", getmacBymacidCall.request().url().toString());
    }

    /**
     * Sends the account, doll id and machine number; a result with errcode 0 reaches the view
     * through onGetVideoproofSuccess.
     */
    public void getVideoProof(String dollId, String macNo) {
        getVideoProofBeanCall = NetClient.getNetClient().getGamesApi().getVideoproof(UserSaveDate.getSaveDate().getDate("account"),dollId, macNo);
        getVideoProofBeanCall.enqueue(getVideoProofBeanCallback);
    }

    public void Suggest(String title, String context, String contact)
    {
        // A fixed "0" is passed as the last argument, after the user's title, text and contact.
        feedbackResultCall = NetClient.getNetClient().getUserApi().feedbackResultCall(UserSaveDate.getSaveDate().getDate("account"), title, context, contact, "0");
        Log.i("ypz", feedbackResultCall.request().url().toString());
        feedbackResultCall.enqueue(feedbackResultCallback);
    }
}
