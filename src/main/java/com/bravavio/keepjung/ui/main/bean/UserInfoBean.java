package com.bravavio.keepjung.ui.main.bean;

/**
 * data of get_user_info/: the balance shown on the home, my and pay screens.
 */
public class UserInfoBean {

    private String coins;
    private String score;

    public String getCoins() {
        return coins;
    }

    public String getScore() {
        return score;
    }
}
