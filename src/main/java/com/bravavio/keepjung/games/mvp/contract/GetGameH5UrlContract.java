package com.bravavio.keepjung.games.mvp.contract;

import com.bravavio.keepjung.network.ApiCallBack;

/**
 * Web game URL for one machine id. The view has only a success callback.
 */
public interface GetGameH5UrlContract {

    interface View {
        void onGameH5urlSuccess(String url);
    }

    interface Model {
        void getGameH5Url(String account, String macid, ApiCallBack<String> callBack);
    }

    interface Presenter {
        void getGameH5Url(String account, String macid);
    }
}
