/*
 * onCreate hands its intent to the WeChat API and asks the presenter for a server order chosen by
 * PayType. The presenter answers through WxPaySuccess or WxOncePaySuccess, and both fill a PayReq
 * in pay and send it through the same api field. WeChat's verdict then comes back to onResp, which
 * shows it as a toast and closes the screen. So api must be created in onCreate before any
 * callback arrives.
 */
package com.bravavio.keepjung.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.pay.mvp.contract.WxPayContract;
import com.bravavio.keepjung.pay.mvp.presenter.WxPayPresenter;
import com.bravavio.keepjung.pay.net_result.WechatBean;
import com.bravavio.keepjung.user.UserSaveDate;

/**
 * WeChat payment, the counterpart of AliPayActivity. "PayType" 0 buys the "item_id" (a card),
 * 1 pays one play on "mac_id". The server's order goes to WeChat, whose answer is shown as a toast.
 */
public class WXEntryActivity extends Activity implements WxPayContract.View, IWXAPIEventHandler {
    private IWXAPI api;
    private WxPayPresenter payPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No app id yet: pay registers the one carried in the server's order.
        api = WXAPIFactory.createWXAPI(this, null);
        // Lets the SDK dispatch a WeChat result carried by this intent to onReq or onResp.
        api.handleIntent(getIntent(), this);
        payPresenter = new WxPayPresenter(this);
        // A missing PayType counts as 0; any value other than 0 or 1 asks for no order.
        switch (getIntent().getIntExtra("PayType", 0)) {
            case 0:
                payPresenter.getWxApiPay(UserSaveDate.getSaveDate().getDate("account"), getIntent().getStringExtra("item_id"));
                break;
            case 1:
                // mac_id travels as an int and is sent as its decimal text, "0" when absent.
                payPresenter.getWxOnceApiPay(UserSaveDate.getSaveDate().getDate("account"), String.valueOf(getIntent().getIntExtra("mac_id", 0)));
                break;
        }
    }

    @Override
    public void WxPaySuccess(WechatBean.DataBean data) {
        pay(data);
    }

    @Override
    public void WxOncePaySuccess(WechatBean.DataBean data) {
        pay(data);
    }

    private void pay(WechatBean.DataBean data) {
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.packageValue = data.getPackageValue();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.sign = data.getSign();
        api.registerApp(data.getAppid());
        api.sendReq(req);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        int result;
        // Only success, cancel and denial get their own message; every other code shows the
        // unknown-error string.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = R.string.errcode_success;
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = R.string.errcode_cancel;
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = R.string.errcode_deny;
                break;
            default:
                result = R.string.errcode_unknown;
                break;
        }
        Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
        finish();
    }
}
