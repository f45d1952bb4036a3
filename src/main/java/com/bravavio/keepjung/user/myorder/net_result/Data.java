/*
 * Read-only holder of six profile fields. Each is kept as a String even where it reads as a number
 * (lv, score, coins), and the class has no setters or constructor logic.
 */
package com.bravavio.keepjung.user.myorder.net_result;

/**
 * The profile in UpdateUser's data; ScoketServer stores each field with UserSaveDate.setDate.
 */
public class Data {

    private String account;
    private String userid;
    private String name;
    private String lv;
    private String score;
    private String coins;

    public String getaccount() {
        return account;
    }

    public String getuserid() {
        return userid;
    }

    public String getname() {
        return name;
    }

    public String getlv() {
        return lv;
    }

    public String getscore() {
        return score;
    }

    public String getcoins() {
        return coins;
    }
}
