/*
 * Fetches the trophy summary for one account and machine as a single RoomTrophies. The request
 * runs on the io scheduler and is delivered on the main thread. The reply goes to the callback's
 * onResponse and an error to its onFailure.
 */
package com.bravavio.keepjung.ui.main.mvp.model;

import android.util.Log;

import com.bravavio.keepjung.games.net_result.RoomTrophies;
import com.bravavio.keepjung.network.ApiCallBack;
import com.bravavio.keepjung.network.ApiUtils;
import com.bravavio.keepjung.network.ResponseBean;
import com.bravavio.keepjung.ui.main.mvp.contract.RoomTrips;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RoomTripsModel implements RoomTrips.Model{

    @Override
    public void getRoomTrips(final String accout , final String macid, final ApiCallBack<RoomTrophies> apiCallBack) {
        ApiUtils.getApi().RoomTrophiesCall(accout,macid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<RoomTrophies>>() {
                    @Override
                    public void accept(ResponseBean<RoomTrophies> roomTrophiesResponseBean) throws Exception {
                        // The log is written only when a reply arrives, before the callback runs.
                        Log.i("ab",accout+","+macid);
                        apiCallBack.onResponse(roomTrophiesResponseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors pass straight to the callback. No log is written on this path.
                        apiCallBack.onFailure(throwable);
                    }
                });
    }
}
