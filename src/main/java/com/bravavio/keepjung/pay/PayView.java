/*
 * Screen contract for the payment page: PayPresenter reports items, payment URLs, results and user
 * info through it, and PayViewHolder calls change when a row is tapped.
 */
package com.bravavio.keepjung.pay;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.bravavio.keepjung.exchange.net_result.Extrabean;
import com.bravavio.keepjung.pay.net_result.Item;
import com.bravavio.keepjung.ui.main.bean.UserInfoBean;

import java.util.List;

public interface PayView extends MvpView {
    void showData(List<Item> items, List<Extrabean> extra);

    void showWeb(String url, String order_id);

    void noData();

    void showPayResult(String s);

    void showErrorMessage();

    void change(Item item);
    void getUserInfoSuccess(UserInfoBean bean);
}
