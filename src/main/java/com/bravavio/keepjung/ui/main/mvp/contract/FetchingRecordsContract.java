/*
 * Declares the roles for loading trophy records for one account and machine: the presenter starts
 * the request, the model fetches it asynchronously through ApiCallBack, and the view receives the
 * list.
 */
package com.bravavio.keepjung.ui.main.mvp.contract;

import com.bravavio.keepjung.games.net_result.RoomTrophy;
import com.bravavio.keepjung.network.ApiCallBack;

import java.util.List;

public interface FetchingRecordsContract {

    interface Model {

        void getRecords(String account, String macId,ApiCallBack<List<RoomTrophy>> callBack);
    }

    interface View {

        void ongetRecordsSuccess(List<RoomTrophy> roomTrophies);
    }

    interface Presenter {

        void getRecords(String account, String macId);
    }

}
