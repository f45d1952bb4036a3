package com.bravavio.keepjung.games.net_result;

/**
 * One round of get_play_records/: the doll, the outcome (state 0 is a miss) and the time (epoch
 * ms as text).
 */
public class GameRecord {

    private String name;
    private String img;
    private String time;
    private int state;

    public String getname() {
        return name;
    }

    public String getimg() {
        return img;
    }

    public String gettime() {
        return time;
    }

    public int getstate() {
        return state;
    }
}
