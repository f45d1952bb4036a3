/*
 * Runs the getGamePInfo request off the main thread and hands its reply, or its error, to the
 * caller's ApiCallBack on the main thread.
 */
package com.bravavio.keepjung.games.mvp.model;

import com.bravavio.keepjung.games.mvp.contract.GamePeopleinfoContract;
import com.bravavio.keepjung.games.net_result.GamePeopleinfoBean;
import com.bravavio.keepjung.network.ApiCallBack;
import com.bravavio.keepjung.network.ApiUtils;
import com.bravavio.keepjung.network.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GamePeopleinfoModel implements GamePeopleinfoContract.Model {
    @Override
    public void onGetGamePinfo(String account, String userid, String page, final ApiCallBack<List<GamePeopleinfoBean>> callBack) {
        // subscribeOn(io) runs the request on a background thread; observeOn(mainThread) brings
        // both outcomes back to the UI thread, where the presenter updates the view.
        ApiUtils.getApi().getGamePInfo(account, userid, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<List<GamePeopleinfoBean>>>() {
                    @Override
                    public void accept(ResponseBean<List<GamePeopleinfoBean>> listResponseBean) throws Exception {
                        // The whole response goes to the callback unopened; nothing here inspects
                        // it.
                        callBack.onResponse(listResponseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network and parse errors land here; without this consumer, RxJava would
                        // send them to its global error handler.
                        callBack.onFailure(throwable);
                    }
                });
    }
}
