/*
 * One entry of the exchange request: the trophy's goodid, the chosen quantity num and its
 * fictitious value, written by Gson under exactly those keys.
 */
package com.bravavio.keepjung.trophy.Exchange;

import com.google.gson.annotations.SerializedName;

public class Wawa {
    @SerializedName(value ="goodid" )
    private String goodid;
    @SerializedName(value = "num")
    private int num;

    @SerializedName(value = "fictitious")
    private int fictitious;

    public int getFictitious() {
        return fictitious;
    }

    /**
     * The presenter copies all three values from the Exchange and its Trophy.
     */
    public Wawa(String goodid,int num,int fictitious){
        this.goodid=goodid;
        this.num=num;
        this.fictitious=fictitious;
    }

    public String getGoodid() {
        return goodid;
    }

    public int getNum() {
        return num;
    }
}
