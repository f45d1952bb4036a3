package com.bravavio.keepjung.ui.main.mvp.contract;

import com.bravavio.keepjung.games.net_result.RoomTrophies;
import com.bravavio.keepjung.network.ApiCallBack;

/**
 * Trophies for one account and machine, returned as a single RoomTrophies. Unlike
 * FetchingRecordsContract, failures reach the view.
 */
public interface RoomTrips {

    interface Model {
        void getRoomTrips(String accout , String macid ,ApiCallBack<RoomTrophies> apiCallBack);
    }

    interface View {
        void getRoomSuccess(RoomTrophies roomTrophies);
        void onFailure(String message);

    }

    interface Presenter {
        void getPresenterTrips(String accout,String macid);
    }

}
