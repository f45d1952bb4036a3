/*
 * Fetches postage data through the get_good_coins API call, running the request on an IO thread
 * and delivering the outcome on the Android main thread, so callback code may update views
 * directly.
 */
package com.bravavio.keepjung.trophy.mvp.model;

import com.bravavio.keepjung.network.ApiCallBack;
import com.bravavio.keepjung.network.ApiUtils;
import com.bravavio.keepjung.network.ResponseBean;
import com.bravavio.keepjung.trophy.mvp.contract.PostageContract;
import com.bravavio.keepjung.trophy.net_result.PostageBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PostageModel implements PostageContract.Model {
    @Override
    public void onGetPostage(String account, String goodArr, final ApiCallBack<PostageBean.DataBean> callBack) {
        // Nothing is stored or transformed here: the whole ResponseBean goes to the callback's
        // onResponse, and any error in the request becomes the Throwable given to onFailure.
        ApiUtils.getApi().get_good_coins(account, goodArr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<PostageBean.DataBean>>() {
                    @Override
                    public void accept(ResponseBean<PostageBean.DataBean> bean) throws Exception {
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
