/*
 * Requests a guest login through TouristModel and passes the returned data string to the view if
 * it is still attached; a failure leaves the view untouched.
 */
package com.bravavio.keepjung.user.mvp.presenter;

import com.bravavio.keepjung.base.BasePresenter;
import com.bravavio.keepjung.network.ApiCallBack;
import com.bravavio.keepjung.user.mvp.contract.TouristContract;
import com.bravavio.keepjung.user.mvp.model.TouristModel;

public class TouristPresenter extends BasePresenter<TouristContract.View> implements TouristContract.Presenter {
    private TouristModel model = new TouristModel();
    public TouristPresenter(TouristContract.View view) {
        super(view);
    }

    @Override
    public void getTouristLogin() {
        model.getTouristLogin(new ApiCallBack<String>() {
            @Override
            protected void onSuccess(String data, String requestMessage) {
                // The answer arrives asynchronously, and by then the view may have been detached,
                // so it is checked before use.
                if (getView() != null) {
                    getView().LoginTouristSuccess(data);
                }
            }
            @Override
            protected void onFailure(String errorMsg) {

            }
        });
    }
}
