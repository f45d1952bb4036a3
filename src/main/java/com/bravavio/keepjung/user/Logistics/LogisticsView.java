/*
 * The presenter uses this contract to get the order id, deliver a result and stop loading.
 */
package com.bravavio.keepjung.user.Logistics;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.bravavio.keepjung.user.Logistics.net_result.BaseResult;

public interface LogisticsView extends MvpView {
    void show(BaseResult result);
    String getOrderId();
    void cancel();
}
