package com.bravavio.keepjung.trophy.Exchange;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * The first change carries a row's new quantity toward the presenter. The second brings back the
 * recomputed coin total.
 */
public interface ExchangeView extends MvpView{
    public void change(Exchange exchange,int quantity);
    public void change(int num,String wawa);
    public void showMessage(String message);
    public void onFail(String message);
}
