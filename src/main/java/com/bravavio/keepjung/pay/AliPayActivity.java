/*
 * Starts an Alipay payment for the item or machine named in the launching Intent, shows the
 * outcome as a toast and then closes. onCreate asks AliPayPresenter for order info, choosing the
 * request by the PayType extra. The presenter answers through ApiPaySuccess or ApiOncePaySuccess,
 * and both hand the string to pay. pay runs the SDK on a worker thread and posts the result map to
 * mHandler, which reads it on the main thread and finishes the activity.
 */
package com.bravavio.keepjung.pay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.bravavio.keepjung.pay.mvp.contract.AliPayContract;
import com.bravavio.keepjung.pay.mvp.presenter.AliPayPresenter;
import com.bravavio.keepjung.user.UserSaveDate;

import java.util.Map;

public class AliPayActivity extends Activity implements AliPayContract.View {
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private AliPayPresenter payPresenter;
    private String item_id;
    private int PayType;
    private int mac_id;
    /**
     * This is created as a field initializer on the main thread, so it is bound to the main looper
     * and its toasts and finish calls run there. msg.what selects how msg.obj, the SDK's result
     * map, is parsed.
     */
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only status 9000 counts as paid; every other status, including a cancelled
                    // payment, shows the failure toast. Both branches finish the activity, so it
                    // does not stay open after the SDK returns a payment result.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(AliPayActivity.this, "支付成功" , Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(AliPayActivity.this, "支付失败" , Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // resultStatus "9000" together with result_code "200" means authorization succeeded
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(AliPayActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(AliPayActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payPresenter = new AliPayPresenter(this);
        item_id = getIntent().getStringExtra("item_id");
        PayType = getIntent().getIntExtra("PayType", 0);
        mac_id = getIntent().getIntExtra("mac_id", 0);
        // PayType 0, the default when the extra is absent, requests an order for item_id. PayType
        // 1 requests a single payment for mac_id, sent as a string. Any other value requests
        // nothing, so the activity stays open with no payment started.
        switch (PayType) {
            case 0: {
                payPresenter.getApiPay(UserSaveDate.getSaveDate().getDate("account"), item_id);
                break;
            }
            case 1:
                payPresenter.getApiOncePay(UserSaveDate.getSaveDate().getDate("account"), String.valueOf(mac_id));
                break;
        }

    }

    @Override
    public void ApiPaySuccess(String url) {
        pay(url);
    }

    @Override
    public void ApiOncePaySuccess(String url) {
        pay(url);
    }

    // The SDK's pay call blocks, so it runs off the main thread and posts its result to mHandler.
    private void pay(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(AliPayActivity.this).payV2(orderInfo, true);
                mHandler.obtainMessage(SDK_PAY_FLAG, result).sendToTarget();
            }
        }).start();
    }

}
