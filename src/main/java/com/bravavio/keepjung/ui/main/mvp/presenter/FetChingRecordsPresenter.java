package com.bravavio.keepjung.ui.main.mvp.presenter;

import android.util.Log;

import com.bravavio.keepjung.base.BasePresenter;
import com.bravavio.keepjung.games.net_result.RoomTrophy;
import com.bravavio.keepjung.network.ApiCallBack;
import com.bravavio.keepjung.ui.main.mvp.contract.FetChingRecordsContract;
import com.bravavio.keepjung.ui.main.mvp.model.FetChingRecordsModel;

import java.util.List;

public class FetChingRecordsPresenter extends BasePresenter<FetChingRecordsContract.View> implements FetChingRecordsContract.Presenter{

    private FetChingRecordsModel model = new FetChingRecordsModel();

    public FetChingRecordsPresenter(FetChingRecordsContract.View view) {
        super(view);
    }

    @Override
    public void getRecords(String account, String macId) {
        model.getRecords(account, macId, new ApiCallBack<List<RoomTrophy>>() {
            @Override
            protected void onSuccess(List<RoomTrophy> roomTrophies, String msg) {
                // The response can arrive after the view has gone, so the callback only runs while
                // getView() is non-null.
                if (getView() != null){
                    getView().ongetRecordsSuccess(roomTrophies);
                }
            }

            @Override
            protected void onFailure(String error_msg) {
                // Failures are only logged, because the view contract has no failure method.
                Log.e("colin",error_msg);
            }
        });
    }
}
