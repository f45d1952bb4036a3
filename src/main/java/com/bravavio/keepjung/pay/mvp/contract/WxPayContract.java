/*
 * Same three-role layout as the Alipay contract, but results are WechatBean.DataBean objects; the
 * Presenter's once-pay method is getWxOnceApiPay while the Model's is getWxOncePay.
 */
package com.bravavio.keepjung.pay.mvp.contract;

import com.bravavio.keepjung.network.ApiCallBack;
import com.bravavio.keepjung.pay.net_result.WechatBean;

public interface WxPayContract {

    interface View {
        void WxPaySuccess(WechatBean.DataBean data);

        void WxOncePaySuccess(WechatBean.DataBean data);
    }

    interface Presenter {
        void getWxApiPay(String account,String item);

        void getWxOnceApiPay(String account,String price);
    }

    interface Model {
        void getWxApiPay(String account,String item, ApiCallBack<WechatBean.DataBean> callBack);

        void getWxOncePay(String account,String price, ApiCallBack<WechatBean.DataBean> callBack);
    }
}
