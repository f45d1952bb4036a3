/*
 * Mirrors the Alipay presenter for WeChat: getWxApiPay and getWxOnceApiPay forward the account and
 * an item id or price to WxPayModel and hand the returned WechatBean.DataBean to the view's
 * WxPaySuccess or WxOncePaySuccess. The model is built in the constructor, before any request.
 */
package com.bravavio.keepjung.pay.mvp.presenter;

import com.bravavio.keepjung.base.BasePresenter;
import com.bravavio.keepjung.network.ApiCallBack;
import com.bravavio.keepjung.pay.mvp.contract.WxPayContract;
import com.bravavio.keepjung.pay.mvp.model.WxPayModel;
import com.bravavio.keepjung.pay.net_result.WechatBean;

public class WxPayPresenter extends BasePresenter<WxPayContract.View>
        implements WxPayContract.Presenter{
    /**
     * Package-private here, unlike the private model field in AliPayPresenter; set once in the
     * constructor.
     */
    WxPayModel model;

    public WxPayPresenter(WxPayContract.View view) {
        super(view);
        model=new WxPayModel();
    }

    @Override
    public void getWxApiPay(String account, String itemid) {
        model.getWxApiPay(account,itemid, new ApiCallBack<WechatBean.DataBean>() {
            @Override
            protected void onSuccess(WechatBean.DataBean data, String message) {
                // The result arrives asynchronously on the main thread, so the view is called only
                // if getView() still returns one.
                if (getView() != null) {
                    getView().WxPaySuccess(data);
                }
            }

            @Override
            protected void onFailure(String errorMessage) {

            }
        });
    }

    @Override
    public void getWxOnceApiPay(String account,String price) {
        model.getWxOncePay(account,price, new ApiCallBack<WechatBean.DataBean>() {
            @Override
            protected void onSuccess(WechatBean.DataBean data, String message) {
                if (getView() != null) {
                    getView().WxOncePaySuccess(data);
                }
            }

            @Override
            protected void onFailure(String errorMessage) {

            }
        });
    }
}
