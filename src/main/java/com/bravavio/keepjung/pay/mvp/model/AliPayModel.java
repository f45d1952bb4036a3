/*
 * Sends the two Alipay requests through the shared API from ApiUtils and forwards each outcome to
 * the caller's ApiCallBack: the full ResponseBean on a reply, the Throwable on an error. Both
 * methods build the same RxJava chain and differ only in the endpoint and in whether an item id or
 * a price is passed.
 */
package com.bravavio.keepjung.pay.mvp.model;

import com.bravavio.keepjung.network.ApiCallBack;
import com.bravavio.keepjung.network.ApiUtils;
import com.bravavio.keepjung.network.ResponseBean;
import com.bravavio.keepjung.pay.mvp.contract.AliPayContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AliPayModel implements AliPayContract.Model {

    @Override
    public void getApiPay(String account,String itemid, final ApiCallBack<String> callBack) {
        // The request runs on the io scheduler, since subscribeOn applies to the subscription
        // wherever it sits in the chain, and results are delivered on the Android main thread, so
        // the callback may touch the UI.
        ApiUtils.getApi().getAliPay(account,itemid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseBean<String>>() {
                    @Override
                    public void accept(ResponseBean<String> bean) throws Exception {
                        callBack.onResponse(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onFailure(throwable);
                    }
                });
    }

    @Override
    public void getApiOncePay(String account,String price, final ApiCallBack<String> callBack) {
        // Same chain as getApiPay, but calls getAliOncePay with a price instead of an item id.
        ApiUtils.getApi().getAliOncePay(account,price)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseBean<String>>() {
                    @Override
                    public void accept(ResponseBean<String> bean) throws Exception {
                        callBack.onResponse(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onFailure(throwable);
                    }
                });
    }

}
