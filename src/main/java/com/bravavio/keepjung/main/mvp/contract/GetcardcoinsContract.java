package com.bravavio.keepjung.main.mvp.contract;

import com.bravavio.keepjung.network.ApiCallBack;

/**
 * Contract for claiming coins for a card. The view is told only whether the claim succeeded.
 */
public interface GetcardcoinsContract {

    interface Model {
        void Getcardconis(String userId, String cardId, ApiCallBack<Boolean> callBack);
    }

    interface View {
        /**
         * 是否领取成功
         *
         * @param isTure 是否成功
         */
        void GetcardconisSuccess(boolean isTure);
    }

    interface Presenter {
        void Getcardconis(String userId, String cardId);
    }
}
