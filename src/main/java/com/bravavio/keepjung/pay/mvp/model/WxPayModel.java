/*
 * Issues the two WeChat pay requests via ApiUtils.getApi() and relays each result to the given
 * ApiCallBack typed on WechatBean.DataBean, passing the whole ResponseBean on success and the
 * Throwable on error. getWxApiPay sends an item id to getWechatPay; getWxOncePay sends a price to
 * getOnceWechatPay.
 */
package com.bravavio.keepjung.pay.mvp.model;

import com.bravavio.keepjung.network.ApiCallBack;
import com.bravavio.keepjung.network.ApiUtils;
import com.bravavio.keepjung.network.ResponseBean;
import com.bravavio.keepjung.pay.mvp.contract.WxPayContract;
import com.bravavio.keepjung.pay.net_result.WechatBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class WxPayModel implements WxPayContract.Model {

    @Override
    public void getWxApiPay(String account,String itemid, final ApiCallBack<WechatBean.DataBean> callBack) {
        // Network work happens on the io scheduler and both consumers run on the main thread, so
        // callBack can update the UI directly; subscribeOn placed after observeOn still governs
        // where the request starts.
        ApiUtils.getApi().getWechatPay(account,itemid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseBean<WechatBean.DataBean>>() {
                    @Override
                    public void accept(ResponseBean<WechatBean.DataBean> bean) throws Exception {
                        // The bean is passed on whole; this method does not inspect it.
                        callBack.onResponse(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onFailure(throwable);
                    }
                });
    }

    @Override
    public void getWxOncePay(String account,String price, final ApiCallBack<WechatBean.DataBean> callBack) {
        ApiUtils.getApi().getOnceWechatPay(account,price)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseBean<WechatBean.DataBean>>() {
                    @Override
                    public void accept(ResponseBean<WechatBean.DataBean> bean) throws Exception {
                        callBack.onResponse(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onFailure(throwable);
                    }
                });
    }
}
