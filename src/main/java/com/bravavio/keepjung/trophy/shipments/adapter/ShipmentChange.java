/*
 * Row state for a shipment list: one trophy, the quantity chosen for it and whether the row is
 * checked.
 */
package com.bravavio.keepjung.trophy.shipments.adapter;

import com.bravavio.keepjung.trophy.net_result.Trophy;

public class ShipmentChange {
    /**
     * Fixed at construction; there is no setter.
     */
    private Trophy trophy;
    private int initQuantity;
    private boolean isCheck;
    /**
     * Quantity starts at 1, the lowest value the holder's minus button allows. isCheck starts
     * false.
     */
    public ShipmentChange(Trophy trophy) {
        this.initQuantity=1;
        this.trophy=trophy;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Accepts any value; nothing here enforces the minimum of 1.
     */
    public void setInitQuantity(int initQuantity) {
        this.initQuantity = initQuantity;
    }

    public Trophy getTrophy() {
        return trophy;
    }

    public int getInitQuantity() {
        return initQuantity;
    }
}
