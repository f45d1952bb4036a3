/*
 * Fetches the details of one good for the details screen. getWawaDetails passes the account and
 * good id to a WawaDetailsModel, and on success the callback hands the returned data bean to the
 * view's WawaDetailsSuccess.
 */
package com.bravavio.keepjung.ui.main.mvp.presenter;

import com.bravavio.keepjung.base.BasePresenter;
import com.bravavio.keepjung.network.ApiCallBack;
import com.bravavio.keepjung.ui.main.bean.WawaDetailsBean;
import com.bravavio.keepjung.ui.main.mvp.contract.WawaDetailsContract;
import com.bravavio.keepjung.ui.main.mvp.model.WawaDetailsModel;

public class WawaDetailsPresenter extends BasePresenter<WawaDetailsContract.View> implements WawaDetailsContract.Presenter {

    private WawaDetailsModel model =new WawaDetailsModel();

    public WawaDetailsPresenter(WawaDetailsContract.View view) {
        super(view);
    }

    @Override
    public void getWawaDetails(String account,String goodId) {

        model.getWawaDetails(account,goodId,new ApiCallBack<WawaDetailsBean.DataBean>(){
            @Override
            protected void onSuccess(WawaDetailsBean.DataBean bean, String msg) {
                // The view is looked up again when the response arrives and skipped if getView
                // returns null, so a result that comes back after the view is gone is dropped.
                if (getView()!=null){
                    getView().WawaDetailsSuccess(bean);
                }
            }

            @Override
            protected void onFailure(String msg) {

            }
        });

    }



}
