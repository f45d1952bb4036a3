/*
 * Gson model of one row in the get_score_bills reply; each field is filled from the JSON key named
 * in its SerializedName, and the getters return the fields unchanged.
 */
package com.bravavio.keepjung.myintegral.net_result;

import com.google.gson.annotations.SerializedName;

public class GetData {
    /**
     * Passed by GetViewHolder to java.util.Date, so the value must be in epoch milliseconds.
     */
    @SerializedName("time")
    private long time;
    /**
     * Kept as a string and displayed with a "+ " prefix, with no arithmetic done on it.
     */
    @SerializedName("num")
    private String num;
    @SerializedName("user_id")
    private String user_id;
    @SerializedName("img")
    private String img;
    @SerializedName("note")
    private String note;
    @SerializedName("good_id")
    private String good_id;
    @SerializedName("name")
    private String name;

    /**
     * Takes img before name, the reverse of PayData's constructor.
     */
    public GetData(String user_id,String num,String note,long time,String good_id,String img,String name){
        this.user_id = user_id;
        this.num = num;
        this.note = note;
        this.time = time;
        this.good_id = good_id;
        this.img = img;
        this.name = name;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getNum() {
        return num;
    }

    public String getNote() {
        return note;
    }

    public long getTime() {
        return time;
    }

    public String getGood_id() {
        return good_id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }
}
