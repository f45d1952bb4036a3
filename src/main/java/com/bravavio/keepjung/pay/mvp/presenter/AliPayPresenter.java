/*
 * Drives the Alipay screen's requests: each public method calls the matching AliPayModel method
 * and, when a result arrives, passes its string data to the attached view. The model is created in
 * the constructor, so both methods can be called as soon as the presenter exists.
 */
package com.bravavio.keepjung.pay.mvp.presenter;

import com.bravavio.keepjung.base.BasePresenter;
import com.bravavio.keepjung.network.ApiCallBack;
import com.bravavio.keepjung.pay.mvp.contract.AliPayContract;
import com.bravavio.keepjung.pay.mvp.model.AliPayModel;

public class AliPayPresenter extends BasePresenter<AliPayContract.View>
        implements AliPayContract.Presenter {

    /**
     * Created once per presenter and reused for every request.
     */
    private AliPayModel model;

    public AliPayPresenter(AliPayContract.View view) {
        super(view);
        model=new AliPayModel();
    }

    @Override
    public void getApiPay(String account,String itemid) {
        model.getApiPay(account,itemid,new ApiCallBack<String>() {
            @Override
            protected void onSuccess(String data, String message) {
                // Checked because the reply comes back later; if getView() yields null by then,
                // the result is dropped.
                if (getView() != null) {
                    getView().ApiPaySuccess(data);
                }
            }

            @Override
            protected void onFailure(String errorMessage) {

            }
        });
    }

    @Override
    public void getApiOncePay(String account,String price) {
        model.getApiOncePay(account,price, new ApiCallBack<String>() {
            @Override
            protected void onSuccess(String data, String message) {
                if (getView() != null) {
                    getView().ApiOncePaySuccess(data);
                }
            }

            @Override
            protected void onFailure(String errorMessage) {

            }
        });
    }
}
