/*
 * Immutable holder for a single int visibility value, fixed at construction.
 */
package com.bravavio.keepjung.games.view;

public class LoadView {

    private int  visible;
    public LoadView(int visible){
        this.visible=visible;
    }

    public int getVisible() {
        return visible;
    }
}
