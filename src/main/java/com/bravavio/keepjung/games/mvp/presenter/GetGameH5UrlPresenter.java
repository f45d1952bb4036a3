/*
 * Asks GetGameH5UrlModel for a game's web page address by account and machine id, and gives a
 * successful address to the view. A failed request only writes to the log, so the view gets no
 * call at all and keeps whatever state it had.
 */
package com.bravavio.keepjung.games.mvp.presenter;

import android.util.Log;

import com.bravavio.keepjung.base.BasePresenter;
import com.bravavio.keepjung.games.mvp.contract.GetGameH5UrlContract;
import com.bravavio.keepjung.games.mvp.model.GetGameH5UrlModel;
import com.bravavio.keepjung.network.ApiCallBack;

public class GetGameH5UrlPresenter extends BasePresenter<GetGameH5UrlContract.View> implements GetGameH5UrlContract.Presenter {

    private GetGameH5UrlModel model = new GetGameH5UrlModel();

    public GetGameH5UrlPresenter(GetGameH5UrlContract.View view) {
        super(view);
    }

    @Override
    public void getGameH5Url(String account, String macid) {
        model.getGameH5Url(account, macid, new ApiCallBack<String>() {
            @Override
            protected void onSuccess(String url, String msg) {
                // A reply that comes back when getView() gives null is dropped.
                if (getView() != null) {
                    getView().onGameH5urlSuccess(url);
                }
            }

            @Override
            protected void onFailure(String msg) {
                // The view contract has no failure method, so failures are only logged.
                Log.e("h5url", "fail " + msg);
            }
        });
    }
}
