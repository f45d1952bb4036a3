/*
 * Declares the login MVP roles: a presenter that takes account, password and invite code, a model
 * that answers through ApiCallBack, and a view that is told the account.
 */
package com.bravavio.keepjung.user.mvp.contract;

import com.bravavio.keepjung.network.ApiCallBack;

public interface LoginContract {
    interface View {
        void LoginSuccess(String account);
    }
    interface Presenter {
        void getLogin(String account, String password, String invite_code);
    }
    interface Model {
        void getLogin(String account, String password, String invite_code,ApiCallBack<String> apiCallBack);
    }
}
