/*
 * Gson model for a name, image and message. @SerializedName fixes the JSON keys even if a field is
 * renamed, and values are set only through the constructor.
 */
package com.bravavio.keepjung.games.net_result;

import com.google.gson.annotations.SerializedName;

public class Wawa {
    @SerializedName("name")
    private String name;
    @SerializedName("img")
    private String img;
    @SerializedName("msg")
    private String msg;
    public Wawa(String name, String img, String msg) {
        this.name = name;
        this.img = img;
        this.msg = msg;
    }
    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getMsg() {
        return msg;
    }

}
