/*
 * Sends the DuibaCall request for a user id with RxJava. It passes the ResponseBean, or the error,
 * to the given ApiCallBack on the Android main thread.
 */
package com.bravavio.keepjung.main.mvp.model;

import android.util.Log;

import com.bravavio.keepjung.main.mvp.contract.DuibaContract;
import com.bravavio.keepjung.network.ApiCallBack;
import com.bravavio.keepjung.network.ApiUtils;
import com.bravavio.keepjung.network.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class DuibaModel implements DuibaContract.Model {
    @Override
    public void getDuiba(String userId, final ApiCallBack<String> callBack) {

        // subscribeOn puts the request on the IO scheduler wherever it sits in the chain.
        // observeOn delivers both consumers on the main thread, so the callback can touch views.
        ApiUtils.getApi().DuibaCall(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseBean<String>>() {
                    @Override
                    public void accept(ResponseBean<String> sampleDataBeanResponseBean) throws Exception {
                        callBack.onResponse(sampleDataBeanResponseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // The error is logged under the "offff" tag before it is passed on.
                        Log.i("offff", e.toString());
                        callBack.onFailure(e);
                    }
                });
    }
}
