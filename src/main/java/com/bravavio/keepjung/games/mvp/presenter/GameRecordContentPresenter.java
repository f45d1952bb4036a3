/*
 * Sends one appeal through GameRecordContentModel and reports the outcome to the view: the
 * server's message on success and the failure message otherwise, skipping both when no view is
 * attached.
 */
package com.bravavio.keepjung.games.mvp.presenter;

import com.bravavio.keepjung.base.BasePresenter;
import com.bravavio.keepjung.games.mvp.contract.GameRecordContentContract;
import com.bravavio.keepjung.games.mvp.model.GameRecordContentModel;
import com.bravavio.keepjung.network.ApiCallBack;

public class GameRecordContentPresenter extends BasePresenter<GameRecordContentContract.View> implements GameRecordContentContract.Presenter {

    private GameRecordContentModel model = new GameRecordContentModel();

    public GameRecordContentPresenter(GameRecordContentContract.View view) {
        super(view);
    }

    @Override
    public void appealDoll(String account, String recordId, String type) {
        // Typed Object because no appeal data is used here.
        model.appealDoll(account, recordId, type, new ApiCallBack<Object>() {
            @Override
            protected void onSuccess(Object data, String msg) {
                // The screen shows the server's own message.
                if (getView() != null) {
                    getView().onappealDollSuccess(msg);
                }
            }

            @Override
            protected void onFailure(String msg) {
                // Failures also reach the view only while one is attached.
                if (getView() != null) {
                    getView().onFail(msg);
                }
            }
        });
    }
}
