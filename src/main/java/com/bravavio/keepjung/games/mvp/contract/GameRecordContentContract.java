package com.bravavio.keepjung.games.mvp.contract;

import com.bravavio.keepjung.network.ApiCallBack;

/**
 * Appeal against one game record; type is "1" or "2", one per appeal button.
 */
public interface GameRecordContentContract {

    interface View {
        void onappealDollSuccess(String msg);

        void onFail(String msg);
    }

    interface Model {
        void appealDoll(String account, String recordId, String type, ApiCallBack<Object> callBack);
    }

    interface Presenter {
        void appealDoll(String account, String recordId, String type);
    }
}
