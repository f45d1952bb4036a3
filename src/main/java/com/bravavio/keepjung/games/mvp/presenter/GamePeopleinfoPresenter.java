/*
 * Runs the player-catches lookup: the presenter hands account, user id and page to
 * GamePeopleinfoModel with an ApiCallBack whose hooks pass the list or the message to the view, if
 * one is still attached.
 */
package com.bravavio.keepjung.games.mvp.presenter;

import com.bravavio.keepjung.base.BasePresenter;
import com.bravavio.keepjung.games.mvp.contract.GamePeopleinfoContract;
import com.bravavio.keepjung.games.mvp.model.GamePeopleinfoModel;
import com.bravavio.keepjung.games.net_result.GamePeopleinfoBean;
import com.bravavio.keepjung.network.ApiCallBack;

import java.util.List;

public class GamePeopleinfoPresenter extends BasePresenter<GamePeopleinfoContract.View> implements GamePeopleinfoContract.Presenter {

    private GamePeopleinfoModel model = new GamePeopleinfoModel();

    public GamePeopleinfoPresenter(GamePeopleinfoContract.View view) {
        super(view);
    }

    @Override
    public void onGetGamePinfo(String account, String userid, String page) {
        // A new callback is made per call, so overlapping requests each report on their own.
        model.onGetGamePinfo(account, userid, page, new ApiCallBack<List<GamePeopleinfoBean>>() {
            @Override
            protected void onSuccess(List<GamePeopleinfoBean> data, String msg) {
                // The reply comes after the request, so the view is looked up at that moment; a
                // null view drops the result.
                if (getView() != null) {
                    getView().ongetGamePinfoSuccess(data);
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
