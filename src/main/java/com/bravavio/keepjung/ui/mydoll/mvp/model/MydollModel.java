/*
 * Requests one page of trophies from the API on the io scheduler and hands the response or error
 * to the caller's ApiCallBack on the Android main thread. Because of that thread, callbacks may
 * update views directly.
 */
package com.bravavio.keepjung.ui.mydoll.mvp.model;

import com.bravavio.keepjung.network.ApiCallBack;
import com.bravavio.keepjung.network.ApiUtils;
import com.bravavio.keepjung.network.ResponseBean;
import com.bravavio.keepjung.trophy.net_result.Trophy;
import com.bravavio.keepjung.ui.mydoll.mvp.contract.MydollContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MydollModel implements MydollContract.Model {

    @Override
    public void getMydoll(String cut_no, String page, final ApiCallBack<List<Trophy>> callBack) {
        ApiUtils.getApi().getMydoll(cut_no,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<List<Trophy>>>() {
                    @Override
                    public void accept(ResponseBean<List<Trophy>> listResponseBean) throws Exception {
                        // The whole ResponseBean is handed over unchanged, and the callback splits
                        // it into success or failure.
                        callBack.onResponse(listResponseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors thrown by the request stream arrive here as a Throwable instead
                        // of as a response.
                        callBack.onFailure(throwable);
                    }
                });
    }
}
