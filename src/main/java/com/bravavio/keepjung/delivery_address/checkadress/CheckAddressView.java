/*
 * Lists the callbacks the presenter and address list use to drive this screen: show, refresh,
 * progress, edit, delete, default and select.
 */
package com.bravavio.keepjung.delivery_address.checkadress;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.bravavio.keepjung.delivery_address.net_result.Address;

public interface CheckAddressView extends MvpView {

    void show();
    void dele(Address address);
    void change(Address address);
    void ischeck(Address address);

    void showProgessView();

    void disProgess();

    void dataChange();

    void seleAddress(Address address);

}
