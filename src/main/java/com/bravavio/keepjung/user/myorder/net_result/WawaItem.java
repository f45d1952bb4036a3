package com.bravavio.keepjung.user.myorder.net_result;

/**
 * One doll of a delivery order: its name, how many, and its image.
 */
public class WawaItem {

    private String name;
    private String num;
    private String img;

    public String getname() {
        return name;
    }

    public String getnum() {
        return num;
    }

    public String getimg() {
        return img;
    }
}
