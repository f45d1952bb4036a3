/*
 * Fetches an account's trophy list for one machine with RxJava. The request runs on the io
 * scheduler, and its reply or error is handed to the given ApiCallBack on the Android main thread.
 */
package com.bravavio.keepjung.ui.main.mvp.model;

import com.bravavio.keepjung.games.net_result.RoomTrophy;
import com.bravavio.keepjung.network.ApiCallBack;
import com.bravavio.keepjung.network.ApiUtils;
import com.bravavio.keepjung.network.ResponseBean;
import com.bravavio.keepjung.ui.main.mvp.contract.FetchingRecordsContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FetchingRecordsModel implements FetchingRecordsContract.Model {
    @Override
    public void getRecords(String accout, String macid, final ApiCallBack<List<RoomTrophy>> callBack) {

        // The Disposable returned by subscribe is not kept, so once the request starts nothing
        // here cancels it.
        ApiUtils.getApi().getRoomTrophiesCall(accout,macid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<List<RoomTrophy>>>() {
                    @Override
                    public void accept(ResponseBean<List<RoomTrophy>> listResponseBean) throws Exception {
                        // Every reply the stream emits goes to onResponse unchanged, and no check
                        // on its content is made here.
                        callBack.onResponse(listResponseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Stream errors reach the callback as the raw Throwable.
                        callBack.onFailure(throwable);
                    }
                });
    }
}
