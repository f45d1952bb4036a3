/*
 * View callbacks: showData for a replaced first page, and showLoadMore for appended items.
 */
package com.bravavio.keepjung.user.myorder;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface MyOrderView extends MvpView{
    void showData();
    void showLoadMore();
}
