/*
 * Callbacks through which ExchangePresenter drives the exchange screen; change also handles the
 * item rows' taps.
 */
package com.bravavio.keepjung.exchange;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.bravavio.keepjung.exchange.net_result.Item;

import java.util.List;

public interface ExchangeView extends MvpView{
        void showData(List<Item> datas);
        void showResult(int source,int curry);
        void showFail(String msg);
        void change(Item item);
}
