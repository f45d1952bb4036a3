/*
 * Loads one page of the account's game rounds through GameRecordModel and hands the result to the
 * view. The model's callback reports either the list or a failure message. Each path checks
 * getView() first, so a reply that arrives when there is no view is dropped.
 */
package com.bravavio.keepjung.games.mvp.presenter;

import com.bravavio.keepjung.base.BasePresenter;
import com.bravavio.keepjung.games.mvp.contract.GameRecordContract;
import com.bravavio.keepjung.games.mvp.model.GameRecordModel;
import com.bravavio.keepjung.games.net_result.GameRecordBean;
import com.bravavio.keepjung.network.ApiCallBack;

import java.util.List;

public class GameRecordPresenter extends BasePresenter<GameRecordContract.View> implements GameRecordContract.Presenter {

    /**
     * One model per presenter, created with it and reused for every getGameRecord call.
     */
    private GameRecordModel model = new GameRecordModel();

    public GameRecordPresenter(GameRecordContract.View view) {
        super(view);
    }

    @Override
    public void getGameRecord(String account, String page) {
        model.getGameRecord(account, page, new ApiCallBack<List<GameRecordBean>>() {
            @Override
            protected void onSuccess(List<GameRecordBean> data, String msg) {
                if (getView() != null) {
                    getView().onGameRecordSuccess(data);
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (getView() != null) {
                    getView().onFail(msg);
                }
            }
        });
    }
}
