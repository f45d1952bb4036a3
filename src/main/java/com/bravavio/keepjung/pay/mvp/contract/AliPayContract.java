/*
 * Ties the Alipay flow together: the Presenter passes an account plus an item id or a price to the
 * Model with a callback, and hands the string result to the View.
 */
package com.bravavio.keepjung.pay.mvp.contract;

import com.bravavio.keepjung.network.ApiCallBack;

public interface AliPayContract {

    interface View {
        void ApiPaySuccess(String data);

        void ApiOncePaySuccess(String data);
    }

    interface Presenter {
        void getApiPay(String account,String itemid);

        void getApiOncePay(String account,String price);
    }

    interface Model {
        void getApiPay(String account,String itemid, ApiCallBack<String> callBack);

        void getApiOncePay(String account,String price, ApiCallBack<String> callBack);
    }
}
