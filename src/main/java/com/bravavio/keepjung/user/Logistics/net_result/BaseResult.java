/*
 * Gson model of the tracking reply. The presenter treats errcode 0 as success. The activity shows
 * com and num as "carrier : number", shows state as text, and lists data as the entries.
 */
package com.bravavio.keepjung.user.Logistics.net_result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseResult {

    @SerializedName("errcode")
    private int errcode;
    @SerializedName("com")
    private String com;
    @SerializedName("num")
    private String num;
    @SerializedName("state")
    private String state;
    @SerializedName("data")
    private List<LogisticsData> data;
    @SerializedName("errmsg")
    private String errmsg;

    /**
     * Only errcode, data and errmsg are set here. com, num and state are filled only by
     * deserialization and stay null otherwise.
     */
    public BaseResult(int errcode, List<LogisticsData> data, String errmsg) {
        this.errcode = errcode;
        this.data = data;
        this.errmsg = errmsg;
    }

    public int getErrcode() {
        return errcode;
    }

    public List<LogisticsData> getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getCom() {
        return com;
    }

    public String getNum() {
        return num;
    }

    public String getState() {
        return state;
    }
}
