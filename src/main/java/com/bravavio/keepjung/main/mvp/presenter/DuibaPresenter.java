/*
 * A presenter that builds its own DuibaModel and, on success, passes the returned string to the
 * view's getDuibaSuccess.
 */
package com.bravavio.keepjung.main.mvp.presenter;

import com.bravavio.keepjung.base.BasePresenter;
import com.bravavio.keepjung.main.mvp.contract.DuibaContract;
import com.bravavio.keepjung.main.mvp.model.DuibaModel;
import com.bravavio.keepjung.network.ApiCallBack;

public class DuibaPresenter extends BasePresenter<DuibaContract.View> implements DuibaContract.Presenter {

    private DuibaModel model;

    /**
     * The view is handed to BasePresenter and reached later through getView(). Each presenter owns
     * its own model.
     */
    public DuibaPresenter(DuibaContract.View view) {
        super(view);
        model = new DuibaModel();
    }

    @Override
    public void getDuiba(String userId) {
        model.getDuiba(userId, new ApiCallBack<String>() {
            @Override
            protected void onSuccess(String data, String message) {
                getView().getDuibaSuccess(data);
            }

            @Override
            protected void onFailure(String message) {

            }
        });
    }
}
