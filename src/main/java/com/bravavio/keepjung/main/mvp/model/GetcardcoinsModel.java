/*
 * Sends get_card_coins for a user and card id on the RxJava IO scheduler. It hands the
 * ResponseBean<Boolean>, or the error, to the ApiCallBack on the Android main thread.
 */
package com.bravavio.keepjung.main.mvp.model;

import com.bravavio.keepjung.main.mvp.contract.GetcardcoinsContract;
import com.bravavio.keepjung.network.ApiCallBack;
import com.bravavio.keepjung.network.ApiUtils;
import com.bravavio.keepjung.network.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class GetcardcoinsModel implements GetcardcoinsContract.Model {
    @Override
    public void Getcardcoins(String userId, String cardId, final ApiCallBack<Boolean> callBack) {

        // The request runs on the IO scheduler, and observeOn moves the delivery of both results
        // to the main thread.
        ApiUtils.getApi().get_card_coins(userId, cardId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseBean<Boolean>>() {
                    @Override
                    public void accept(ResponseBean<Boolean> sampleDataBeanResponseBean) throws Exception {
                        callBack.onResponse(sampleDataBeanResponseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // The error is passed to the callback without being logged.
                        callBack.onFailure(e);
                    }
                });
    }
}
