/*
 * Pairs one trophy with the quantity chosen for exchange; the presenter sets that quantity and the
 * row holders read it.
 */
package com.bravavio.keepjung.trophy.Exchange;

import com.bravavio.keepjung.trophy.net_result.Trophy;

public class Exchange {
    private Trophy trophy;
    /**
     * Starts at 1, so every new row counts one piece.
     */
    private int initQuantity=1;
    public Exchange(Trophy trophy){
        this.trophy=trophy;
    }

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
