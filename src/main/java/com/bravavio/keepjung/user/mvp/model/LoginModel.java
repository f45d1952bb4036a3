/*
 * Sends the create-user request for account, password and invite code through the ApiUtils API,
 * and passes either the response or the error to the given ApiCallBack. The call runs on RxJava's
 * io scheduler, and both outcomes arrive on the Android main thread.
 */
package com.bravavio.keepjung.user.mvp.model;

import com.bravavio.keepjung.network.ApiCallBack;
import com.bravavio.keepjung.network.ApiUtils;
import com.bravavio.keepjung.network.ResponseBean;
import com.bravavio.keepjung.user.mvp.contract.LoginContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LoginModel implements LoginContract.Model {
    @Override
    public void getLogin(String account, String password, String invite_code, final ApiCallBack<String> apiCallBack) {
        ApiUtils.getApi().createUser(account, password, invite_code)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<ResponseBean<String>>() {
            @Override
            public void accept(ResponseBean<String> stringResponseBean) throws Exception {
                apiCallBack.onResponse(stringResponseBean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                apiCallBack.onFailure(throwable);
            }
        });
    }
}
