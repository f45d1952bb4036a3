/*
 * Sends an appeal for one record through appealDoll and forwards the reply or the error to the
 * ApiCallBack, with the request on an IO thread and the reply on the main thread.
 */
package com.bravavio.keepjung.games.mvp.model;

import com.bravavio.keepjung.games.mvp.contract.GameRecordContentContract;
import com.bravavio.keepjung.network.ApiCallBack;
import com.bravavio.keepjung.network.ApiUtils;
import com.bravavio.keepjung.network.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class GameRecordContentModel implements GameRecordContentContract.Model {
    @Override
    public void appealDoll(String account, String recordId, String type, final ApiCallBack<Object> callBack) {
        // add_appeal answers with no data of interest; only errcode and the message matter.
        ApiUtils.getApi().appealDoll(account, recordId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean>() {
                    // The API hands back a raw ResponseBean; passing it to ApiCallBack<Object> is
                    // an unchecked conversion, which the annotation silences.
                    @Override
                    @SuppressWarnings("unchecked")
                    public void accept(ResponseBean responseBean) throws Exception {
                        // Forwarded unchanged, on the main thread.
                        callBack.onResponse(responseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure of the request, on the network or in parsing, reaches the
                        // callback as the Throwable.
                        callBack.onFailure(throwable);
                    }
                });
    }
}
