/*
 * Fetches one item's detail data for an account and goodId with RxJava, and hands the reply or
 * error to the ApiCallBack on the Android main thread.
 */
package com.bravavio.keepjung.ui.main.mvp.model;

import com.bravavio.keepjung.network.ApiCallBack;
import com.bravavio.keepjung.network.ApiUtils;
import com.bravavio.keepjung.network.ResponseBean;
import com.bravavio.keepjung.ui.main.bean.WawaDetailsBean;
import com.bravavio.keepjung.ui.main.mvp.contract.WawaDetailsContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class WawaDetailsModel implements WawaDetailsContract.Model {
    @Override
    public void getWawaDetails(String account, String goodId, final ApiCallBack<WawaDetailsBean.DataBean> callBack) {
        // observeOn comes before subscribeOn here. In RxJava the place of subscribeOn in the chain
        // does not change where the request runs, so it still runs on io and the reply still
        // arrives on the main thread.
        ApiUtils.getApi().getWawaDataCall(account, goodId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseBean<WawaDetailsBean.DataBean>>() {
                    @Override
                    public void accept(ResponseBean<WawaDetailsBean.DataBean> dataBeanResponseBean) throws Exception {
                        // The ResponseBean is passed whole, and unpacking it is left to
                        // ApiCallBack.
                        callBack.onResponse(dataBeanResponseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onFailure(throwable);
                    }
                });

    }
}
