package com.bravavio.keepjung.trophy.shipments;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.bravavio.keepjung.trophy.shipments.adapter.ShipmentChange;

public interface ShipmentsView extends MvpView {
    /**
     * Signature kept as declared; the ShipmentChange overload below is what the view holder
     * calls.
     */
    void change(int count);

    /**
     * Called by the view holder with the item and its new quantity after each plus or minus tap.
     */
    void change(ShipmentChange shipmentChange, int initQuantity);

    void showAddress();

    void showGotoAddress();

    void showMessage(String message);

    /**
     * A failed request: the message is shown and the screen stays.
     */
    void onFail(String msg);
}
