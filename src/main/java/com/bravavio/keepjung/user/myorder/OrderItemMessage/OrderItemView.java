/*
 * Contract through which the presenter hands a fetched order's ItemData to the screen.
 */
package com.bravavio.keepjung.user.myorder.OrderItemMessage;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.bravavio.keepjung.user.myorder.net_result.ItemData;

public interface OrderItemView extends MvpView {
    void  show(ItemData itemData);
}
