/*
 * Asks get_h5_url for one machine's web game address and forwards the reply or the error to the
 * ApiCallBack, with the request on an IO thread and the reply on the main thread.
 */
package com.bravavio.keepjung.games.mvp.model;

import com.bravavio.keepjung.games.mvp.contract.GetGameH5UrlContract;
import com.bravavio.keepjung.network.ApiCallBack;
import com.bravavio.keepjung.network.ApiUtils;
import com.bravavio.keepjung.network.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class GetGameH5UrlModel implements GetGameH5UrlContract.Model {
    @Override
    public void getGameH5Url(String account, String macid, final ApiCallBack<String> callBack) {
        ApiUtils.getApi().get_h5_url(account, macid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<String>>() {
                    @Override
                    public void accept(ResponseBean<String> stringResponseBean) throws Exception {
                        // The string response is passed on whole; nothing here reads the URL.
                        callBack.onResponse(stringResponseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors reach the callback as a Throwable.
                        callBack.onFailure(throwable);
                    }
                });
    }
}
