/*
 * Serves the main screen's two requests, the index and a paged FreeBean list. Both go through
 * ApiUtils.getApi() as RxJava streams that run on the io scheduler and deliver on the Android main
 * thread. Each reply is passed whole to the caller's ApiCallBack.onResponse, and each stream error
 * goes to onFailure. The class holds no state, so calls are independent and may overlap.
 */
package com.bravavio.keepjung.ui.main.mvp.model;

import android.util.Log;

import com.bravavio.keepjung.network.ApiCallBack;
import com.bravavio.keepjung.network.ApiUtils;
import com.bravavio.keepjung.network.ResponseBean;
import com.bravavio.keepjung.ui.free.bean.FreeBean;
import com.bravavio.keepjung.ui.main.bean.MainFragmentBean;
import com.bravavio.keepjung.ui.main.mvp.contract.MainFragmentContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MainFragmentModel implements MainFragmentContract.Model {
    @Override
    public void getIndex(String account, final ApiCallBack<MainFragmentBean> callBack) {

        // The account is the only input, and the whole ResponseBean is handed on, so the caller
        // decides what a usable reply is.
        ApiUtils.getApi().getIndex(account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<MainFragmentBean>>() {
                    @Override
                    public void accept(ResponseBean<MainFragmentBean> mainFragmentBeanResponseBean) throws Exception {
                        callBack.onResponse(mainFragmentBeanResponseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error in the stream ends it here, and the callback receives the
                        // Throwable itself, not a message.
                        callBack.onFailure(throwable);

                    }
                });
    }

    @Override
    public void getIndexList(String account, String page, String type, String versionTime, final ApiCallBack<List<FreeBean>> callBack) {
        // Same threading as getIndex. Page, type and versionTime are passed through unchanged, in
        // this order.
        ApiUtils.getApi().getFreeList(account, page, type,versionTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<List<FreeBean>>>() {
                    @Override
                    public void accept(ResponseBean<List<FreeBean>> listResponseBean) throws Exception {
                        callBack.onResponse(listResponseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.i("pbdw","sss");
                        // The log line comes first, so a failure is recorded even if the
                        // callback's handling throws.
                        callBack.onFailure(throwable);
                    }
                });
    }
}
