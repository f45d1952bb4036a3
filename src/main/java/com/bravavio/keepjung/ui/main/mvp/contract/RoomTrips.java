package com.bravavio.keepjung.ui.main.mvp.contract;

import com.bravavio.keepjung.games.net_result.RommTrophies;
import com.bravavio.keepjung.network.ApiCallBack;

/**
 * Trophies for one account and machine, returned as a single RommTrophies. Unlike
 * FetchingRecordsContract, failures reach the view.
 */
public interface RoomTrips {

    interface Model {
        void getRoomTrips(String accout , String macid ,ApiCallBack<RommTrophies> apiCallBack);
    }

    interface View {
        void getRoomSuccess(RommTrophies rommTrophies);
        void onFailure(String message);

    }

    interface Presenter {
        void getPresenterTrips(String accout,String macid);
    }

}
