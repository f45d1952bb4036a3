/*
 * Uses the same three roles for the record list: the Presenter passes account and page, the Model
 * fetches with an ApiCallBack, and the View gets the records or a failure message.
 */
package com.bravavio.keepjung.games.mvp.contract;

import com.bravavio.keepjung.games.net_result.GameRecordBean;
import com.bravavio.keepjung.network.ApiCallBack;

import java.util.List;

/**
 * The saved account's own game records, one page at a time.
 */
public interface GameRecordContract {

    interface View {
        void onGameRecordSuccess(List<GameRecordBean> list);

        void onFail(String msg);
    }

    interface Model {
        void getGameRecord(String account, String page, ApiCallBack<List<GameRecordBean>> callBack);
    }

    interface Presenter {
        void getGameRecord(String account, String page);
    }
}
