/*
 * Loads an account's trophy records for one machine through FetchingRecordsModel. The result
 * reaches the view's ongetRecordsSuccess on the main thread. A failure is only logged.
 */
package com.bravavio.keepjung.ui.main.mvp.presenter;

import android.util.Log;

import com.bravavio.keepjung.base.BasePresenter;
import com.bravavio.keepjung.games.net_result.RoomTrophy;
import com.bravavio.keepjung.network.ApiCallBack;
import com.bravavio.keepjung.ui.main.mvp.contract.FetchingRecordsContract;
import com.bravavio.keepjung.ui.main.mvp.model.FetchingRecordsModel;

import java.util.List;

public class FetchingRecordsPresenter extends BasePresenter<FetchingRecordsContract.View> implements FetchingRecordsContract.Presenter{

    /**
     * One model per presenter. The model holds no state between calls.
     */
    private FetchingRecordsModel model = new FetchingRecordsModel();

    public FetchingRecordsPresenter(FetchingRecordsContract.View view) {
        super(view);
    }

    @Override
    public void getRecords(String account, String macId) {
        model.getRecords(account, macId, new ApiCallBack<List<RoomTrophy>>() {
            @Override
            protected void onSuccess(List<RoomTrophy> roomTrophies, String msg) {
                // Skipped when getView() returns null, and the result is then dropped.
                if (getView() != null){
                    getView().ongetRecordsSuccess(roomTrophies);
                }
            }

            @Override
            protected void onFailure(String error_msg) {
                // The view is never told of a failure, so it keeps whatever it last showed.
                Log.e("colin",error_msg);
            }
        });
    }
}
