/*
 * Declares the postage lookup as three roles: the Presenter takes an account and a goods string,
 * the Model fetches with a callback, and the View receives the data or a message.
 */
package com.bravavio.keepjung.trophy.mvp.contract;

import com.bravavio.keepjung.network.ApiCallBack;
import com.bravavio.keepjung.trophy.net_result.PostageBean;

public interface PostageContract {

    interface View {
        void PostageSuccess(PostageBean.DataBean postBean);

        void onFail(String msg);
    }

    interface Model {
        void onGetPostage(String account, String goodArr, ApiCallBack<PostageBean.DataBean> callBack);
    }

    interface Presenter {
        void onGetPostage(String account, String goodArr);
    }

}
