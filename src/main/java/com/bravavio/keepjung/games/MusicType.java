/*
 * Holds one int type value, set in the constructor and read-only afterwards.
 */
package com.bravavio.keepjung.games;

public class MusicType {
    private int type;

    public MusicType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
