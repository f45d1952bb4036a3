package com.bravavio.keepjung.games.net_result;

/**
 * One catch of another player (get_other_play_records/): the doll (name, img); cnt is the
 * player's number of catches, the same in every row.
 */
public class GamePeopleinfoBean {

    private String cnt;
    private String name;
    private String img;

    public String getCnt() {
        return cnt;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
