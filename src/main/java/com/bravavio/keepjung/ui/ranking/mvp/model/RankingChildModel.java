/*
 * Fetches one ranking list over the network with RxJava and reports the reply or the error to the
 * given ApiCallBack.
 */
package com.bravavio.keepjung.ui.ranking.mvp.model;

import com.bravavio.keepjung.network.ApiCallBack;
import com.bravavio.keepjung.network.ApiUtils;
import com.bravavio.keepjung.network.ResponseBean;
import com.bravavio.keepjung.ui.ranking.bean.RankingChildBean;
import com.bravavio.keepjung.ui.ranking.mvp.contract.RankingChildContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RankingChildModel implements RankingChildContract.Model {
    @Override
    public void getRanking(String account, String type, final ApiCallBack<List<RankingChildBean>> callBack) {
        // subscribeOn runs the request on the io scheduler, and observeOn delivers both outcomes
        // on the main thread, so the callbacks may touch views.
        ApiUtils.getApi().getRanking(account, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<List<RankingChildBean>>>() {
                    @Override
                    public void accept(ResponseBean<List<RankingChildBean>> listResponseBean) throws Exception {
                        // The whole ResponseBean is handed to the callback unchanged.
                        callBack.onResponse(listResponseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network and parsing errors arrive here and go to onFailure as the
                        // Throwable.
                        callBack.onFailure(throwable);
                    }
                });
    }
}
