/*
 * Gson model of one line: a good id and a count, serialized as goodid and num and fixed at
 * construction.
 */
package com.bravavio.keepjung.trophy.shipments.adapter;

import com.google.gson.annotations.SerializedName;

public class Wawa {
    @SerializedName("goodid")
    private String goodid;
    @SerializedName("num")
    private int num;

    public Wawa(String goodid, int num) {
        this.goodid = goodid;
        this.num = num;
    }

    public String getGoodid() {
        return goodid;
    }

    public int getNum() {
        return num;
    }
}
