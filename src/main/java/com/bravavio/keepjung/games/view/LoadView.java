package com.bravavio.keepjung.games.view;

/**
 * Holds the int it is given when built. There is no setter, so the value never changes.
 */
public class LoadView {

    private int  visble;
    public LoadView(int visble){
        this.visble=visble;
    }

    public int getVisible() {
        return visble;
    }
}
