/*
 * Requests a guest login through the ApiUtils API and passes the response or the error to the
 * given ApiCallBack. The network work runs on RxJava's io scheduler and delivery happens on the
 * Android main thread.
 */
package com.bravavio.keepjung.user.mvp.model;

import com.bravavio.keepjung.network.ApiCallBack;
import com.bravavio.keepjung.network.ApiUtils;
import com.bravavio.keepjung.network.ResponseBean;
import com.bravavio.keepjung.user.mvp.contract.TouristContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class TouristModel implements TouristContract.Model {
    @Override
    public void getTouristLogin(final ApiCallBack<String> apiCallBack) {
        // The ResponseBean is passed on whole, and the ApiCallBack turns it into a success or a
        // failure.
        ApiUtils.getApi().getTourist()
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<ResponseBean<String>>() {
            @Override
            public void accept(ResponseBean<String> stringResponseBean) throws Exception {
                apiCallBack.onResponse(stringResponseBean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                apiCallBack.onFailure(throwable);
            }
        });
    }
}
