/*
 * Contract through which the recharge presenter hands its screen either a bill result or a failure
 * message.
 */
package com.bravavio.keepjung.bill.recharge;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.bravavio.keepjung.bill.recharge.net_result.Result;

public interface RechargeView extends MvpView {
    void showData(Result result);
    void showFail(String msg);
}
