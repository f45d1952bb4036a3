/*
 * Declares the guest-login MVP roles: a request with no arguments, a model that answers through
 * ApiCallBack, and a view that receives the result string.
 */
package com.bravavio.keepjung.user.mvp.contract;

import com.bravavio.keepjung.network.ApiCallBack;

public interface TouristContract {
    interface View {
        void LoginTouristSuccess(String data);
    }
    interface Presenter {
        void getTouristLogin();
    }
    interface Model {
        void getTouristLogin(ApiCallBack<String> apiCallBack);
    }
}
