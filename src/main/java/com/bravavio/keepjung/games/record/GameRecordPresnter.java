package com.bravavio.keepjung.games.record;

import android.util.Log;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.bravavio.keepjung.games.net_result.GetGameRecord;
import com.bravavio.keepjung.net.NetClient;
import com.bravavio.keepjung.user.UserSaveDate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches game records for the saved account. A page 1 response goes to show, and later pages go
 * to update.
 */
public class GameRecordPresnter extends MvpNullObjectBasePresenter<GameRecordView> {

    private int page = 1;

    private Call<GetGameRecord> getGameRecordCall;
    private Callback<GetGameRecord> getGameRecordCallback = new Callback<GetGameRecord>() {
        @Override
        public void onResponse(Call<GetGameRecord> call, Response<GetGameRecord> response) {
            // Only the latest request's answer is used. An HTTP success with a body and errcode 0
            // reaches show or update; other responses and network failures reach onFail.
            if (call != getGameRecordCall) {
                return;
            }
            if (response.isSuccessful() && response.body() != null) {
                Log.i("ypz", "ssssssssssssssssssss");
                if (response.body().getErrcode() == 0) {
                    Log.i("ypz", "........Err");
                    // page is still the page this latest request asked for.
                    if (page == 1) {
                        getView().show(response.body().getData());
                    } else {
                        getView().update(response.body().getData());
                    }
                    return;
                }

            }
            onFailure(call, null);
        }

        @Override
        public void onFailure(Call<GetGameRecord> call, Throwable t) {
            // The page that failed is asked for again by the next load.
            if (call == getGameRecordCall) {
                if (page > 1) {
                    page--;
                }
                getView().onFail();
            }
        }
    };

    public void show() {
        getGameRecordCall = NetClient.getNetClient()
                .getGamesApi()
                .getGameRecordCall(UserSaveDate.getSaveDate().getDate("account"), page);

        getGameRecordCall.enqueue(getGameRecordCallback);
        Log.i("ypz", getGameRecordCall.request().url().toString());
    }

    public void update() {
        page++;
        show();
    }

    public void refresh() {
        page = 1;
        show();
    }

}
