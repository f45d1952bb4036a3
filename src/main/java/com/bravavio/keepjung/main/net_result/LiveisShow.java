package com.bravavio.keepjung.main.net_result;

/**
 * EventBus event from the live-video renderer: 0 when a frame plane is ready, 8 for an unknown plane.
 */
public class LiveisShow {

    private int type;

    public LiveisShow(int type) {
        this.type = type;
    }
}
