/*
 * Fetches one page of the account's records through getGameRecordCall and passes the response or
 * the error to the ApiCallBack, running the call on an IO thread and replying on the main thread.
 */
package com.bravavio.keepjung.games.mvp.model;

import com.bravavio.keepjung.games.mvp.contract.GameRecordContract;
import com.bravavio.keepjung.games.net_result.GameRecordBean;
import com.bravavio.keepjung.network.ApiCallBack;
import com.bravavio.keepjung.network.ApiUtils;
import com.bravavio.keepjung.network.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GameRecordModel implements GameRecordContract.Model {
    @Override
    public void getGameRecord(String account, String page, final ApiCallBack<List<GameRecordBean>> callBack) {
        // The request starts only when subscribe is called below; the two schedulers move the work
        // off the main thread and bring the reply back onto it.
        ApiUtils.getApi().getGameRecordCall(account, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<List<GameRecordBean>>>() {
                    @Override
                    public void accept(ResponseBean<List<GameRecordBean>> listResponseBean) throws Exception {
                        callBack.onResponse(listResponseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request reaches the callback as a Throwable.
                        callBack.onFailure(throwable);
                    }
                });
    }
}
