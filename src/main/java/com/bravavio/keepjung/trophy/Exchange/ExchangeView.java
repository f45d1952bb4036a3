package com.bravavio.keepjung.trophy.Exchange;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * The first chanage carries a row's new quantity toward the presenter. The second brings back the
 * recomputed coin total.
 */
public interface ExchangeView extends MvpView{
    public void chanage(Exchange exchange,int cj);
    public void chanage(int num,String wawa);
    public void showMessage(String message);
    public void onFail(String message);
}
