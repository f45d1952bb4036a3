// Stand-in for the WeChat OpenSDK (billing): a pay request always answers unpaid (user cancel).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
