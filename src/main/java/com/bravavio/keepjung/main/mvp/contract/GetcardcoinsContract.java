/*
 * Interfaces for the card-coins request made with a user id and a card id. The model reports a
 * Boolean through ApiCallBack, and the view gets the result.
 */
package com.bravavio.keepjung.main.mvp.contract;

import com.bravavio.keepjung.network.ApiCallBack;

public interface GetcardcoinsContract {

    interface Model {
        void Getcardcoins(String userId, String cardId, ApiCallBack<Boolean> callBack);
    }

    interface View {
        /**
         * 是否领取成功
         *
         * @param isSuccess 是否成功
         */
        void GetcardcoinsSuccess(boolean isSuccess);
    }

    interface Presenter {
        void Getcardcoins(String userId, String cardId);
    }
}
