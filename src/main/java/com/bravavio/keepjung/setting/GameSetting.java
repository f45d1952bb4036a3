/*
 * Carries one game setting change as a type code and an on/off flag, posted on EventBus by
 * SettingActivity.
 */
package com.bravavio.keepjung.setting;

public class GameSetting {

    private int type;
    /**
     * 2-GameVideo
     * 3-GameVibrator
     */

    private boolean isOpen;

    private float value;


    public GameSetting( int type, boolean isOpen) {
          this.type = type;
        this.isOpen = isOpen;
    }

    public int getType() {
        return type;
    }

    public boolean isOpen() {
        return isOpen;
    }

}
