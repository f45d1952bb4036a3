/*
 * Loads the current user's profile for the My screen and hands it to the view. getUserinfo builds
 * a callback and passes it to getUserinfoNet, which requests user info for the saved account on an
 * IO thread. The response or error is then given to that callback on the main thread. On success
 * the view's getUserInfoSuccess receives the data if a view is still attached; on failure the
 * message is only logged.
 */
package com.bravavio.keepjung.ui.my.mvp.presenter;

import android.util.Log;

import com.bravavio.keepjung.base.BasePresenter;
import com.bravavio.keepjung.network.ApiCallBack;
import com.bravavio.keepjung.network.ApiUtils;
import com.bravavio.keepjung.network.ResponseBean;
import com.bravavio.keepjung.ui.main.bean.UserInfoBean;
import com.bravavio.keepjung.ui.my.mvp.contract.MyFragmentContract;
import com.bravavio.keepjung.user.UserSaveDate;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MyFragmentPresenter extends BasePresenter<MyFragmentContract.View> implements MyFragmentContract.Presenter {

    public MyFragmentPresenter(MyFragmentContract.View view) {
        super(view);
    }

    public void getUserinfo() {
        getUserinfoNet(new ApiCallBack<UserInfoBean>() {
            @Override
            protected void onSuccess(UserInfoBean data, String successMsg) {
                // The view may be detached by the time the reply arrives, so it is checked before
                // use.
                if (getView() != null) {
                    getView().getUserInfoSuccess(data);
                }
            }

            @Override
            protected void onFailure(String errorMsg) {
                // Failure is only logged; the view is not told, so it keeps whatever it showed
                // before.
                Log.e("colin:", "WawaGamePresenter单次支付失败" + errorMsg);
            }
        });
    }

    /**
     * 获取用户信息信息
     */
    private void getUserinfoNet(final ApiCallBack<UserInfoBean> callBack) {
        // The account saved under the key account is sent as the request argument; subscribeOn and
        // observeOn run the request off the main thread and the callbacks on it.
        ApiUtils.getApi()
                .getUserInfo(UserSaveDate.getSaveDate().getDate("account"))//传入account
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<UserInfoBean>>() {
                               @Override
                               public void accept(ResponseBean<UserInfoBean> userInfoBeanResponseBean) throws Exception {
                                   // Success and error both go through the callback's own
                                   // handling; this method only sets up the request and its
                                   // threading.
                                   callBack.onResponse(userInfoBeanResponseBean);
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   callBack.onFailure(throwable);
                               }
                           }

                );
    }
}
