/*
 * Splits the lookup into three roles: the Presenter takes account, user id and page, the Model
 * calls the server with an ApiCallBack, and the View receives either the list or a failure
 * message.
 */
package com.bravavio.keepjung.games.mvp.contract;

import com.bravavio.keepjung.games.net_result.GamePeopleinfoBean;
import com.bravavio.keepjung.network.ApiCallBack;

import java.util.List;

/**
 * Another player's successful catches, one page at a time.
 */
public interface GamePeopleinfoContract {

    interface View {
        void ongetGamePinfoSuccess(List<GamePeopleinfoBean> list);

        void onFail(String msg);
    }

    interface Model {
        void onGetGamePinfo(String account, String userid, String page, ApiCallBack<List<GamePeopleinfoBean>> callBack);
    }

    interface Presenter {
        void onGetGamePinfo(String account, String userid, String page);
    }
}
