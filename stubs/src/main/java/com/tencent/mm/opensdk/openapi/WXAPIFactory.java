// Stand-in for the WeChat OpenSDK (billing): a pay request always answers unpaid (user cancel).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            private IWXAPIEventHandler handler;

            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                this.handler = handler;
                return true;
            }

            /** No WeChat here: the request comes straight back as cancelled, nothing is paid. */
            @Override
            public boolean sendReq(BaseReq req) {
                BaseResp resp = new BaseResp();
                resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                if (handler != null) {
                    handler.onResp(resp);
                }
                return true;
            }
        };
    }
}
