/*
 * Fetches one page of FreeBean items for a class id with RxJava. The request runs on the io
 * scheduler, and the reply or error is handed to the ApiCallBack on the Android main thread.
 */
package com.bravavio.keepjung.ui.main.mvp.model;

import com.bravavio.keepjung.network.ApiCallBack;
import com.bravavio.keepjung.network.ApiUtils;
import com.bravavio.keepjung.network.ResponseBean;
import com.bravavio.keepjung.ui.free.bean.FreeBean;
import com.bravavio.keepjung.ui.main.mvp.contract.MeanContentContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MeanContentModel implements MeanContentContract.Model {

    /**
     * Values are matched by position and sent to getClassRoomList in that order.
     */
    @Override
    public void getClassificationList(String account, String page, String classId, String versionTime, final ApiCallBack<List<FreeBean>> callBack) {
        // ApiUtils.getApi() is looked up on each call and nothing is cached, so two calls with the
        // same arguments send two requests.
        ApiUtils.getApi().getClassRoomList(account, page, classId,versionTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<List<FreeBean>>>() {
                    @Override
                    public void accept(ResponseBean<List<FreeBean>> listResponseBean) throws Exception {
                        // The whole ResponseBean goes to the callback. An empty list is passed on
                        // like any other reply.
                        callBack.onResponse(listResponseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only errors raised by the stream arrive here, as the raw Throwable.
                        callBack.onFailure(throwable);
                    }
                });

    }


}
