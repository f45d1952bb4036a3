/*
 * Groups the model, view and presenter interfaces for the Duiba request made with a user id. The
 * model reports back through ApiCallBack.
 */
package com.bravavio.keepjung.main.mvp.contract;

import com.bravavio.keepjung.network.ApiCallBack;

public interface DuibaContract {

    interface Model {
        void getDuiba(String userId, ApiCallBack<String> callBack);
    }

    interface View {
        /**
         * 返回duiba连接
         */
        void getDuibaSuccess(String data);
    }

    interface Presenter {
        void getDuiba(String userId);
    }
}
