package com.bravavio.keepjung.games.net_result;

/**
 * One round of get_play_records/ as the record list shows it; play_records_id is what an appeal
 * (add_appeal/) names.
 */
public class GameRecordBean {

    private int play_records_id;
    private String name;
    private String img;
    private String time;
    private int state;

    public int getPlay_records_id() {
        return play_records_id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getTime() {
        return time;
    }

    public int getState() {
        return state;
    }
}
