/*
 * The contract PayPresenter reports to: it receives the fetched pay records.
 */
package com.bravavio.keepjung.myintegral.pay;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.bravavio.keepjung.myintegral.net_result.PayData;

import java.util.List;

interface PayView extends MvpView {
    void showData(List<PayData> datas);
}
