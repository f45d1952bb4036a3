/*
 * Loads the trophy summary for one account and machine through RoomTripsModel. The reply reaches
 * the view on the main thread, as getRoomSuccess on success and onFailure on failure.
 */
package com.bravavio.keepjung.ui.main.mvp.presenter;

import android.util.Log;

import com.bravavio.keepjung.base.BasePresenter;
import com.bravavio.keepjung.games.net_result.RoomTrophies;
import com.bravavio.keepjung.network.ApiCallBack;
import com.bravavio.keepjung.ui.main.mvp.contract.RoomTrips;
import com.bravavio.keepjung.ui.main.mvp.model.RoomTripsModel;

public class RoomTripsPresenter extends BasePresenter<RoomTrips.View> implements RoomTrips.Presenter {

    /**
     * Package-private, one per presenter. The model holds no state between calls.
     */
    RoomTripsModel model=new RoomTripsModel();

    public RoomTripsPresenter(RoomTrips.View view) {
        super(view);
    }

    @Override
    public void getPresenterTrips(String accout, String macid) {
        model.getRoomTrips(accout, macid, new ApiCallBack<RoomTrophies>() {
            @Override
            protected void onSuccess(RoomTrophies roomTrophies , String msg) {
                Log.i("ab","acb");
                // Skipped when getView() returns null, and the result is then lost.
                if (getView() != null){
                    getView().getRoomSuccess(roomTrophies);
                }
            }

            @Override
            protected void onFailure(String error_msg) {
                if (getView() != null){
                    // Unlike FetchingRecordsPresenter, the failure text is passed to the view as
                    // it comes from ApiCallBack.
                    getView().onFailure(error_msg);
                }
            }
        });
    }
}
