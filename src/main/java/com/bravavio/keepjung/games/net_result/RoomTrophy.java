package com.bravavio.keepjung.games.net_result;

/**
 * One catch in a room: who caught (user_id, name, headimg) and when (time, epoch ms as text).
 */
public class RoomTrophy {

    private String user_id;
    private String name;
    private String headimg;
    private String time;

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getTime() {
        return time;
    }
}
