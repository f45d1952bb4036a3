/*
 * Holds a get_pay_state reply that Gson fills from the data, errcode and errmsg keys; the getters
 * use lowercase names such as getdata.
 */
package com.bravavio.keepjung.pay.net_result;

import com.google.gson.annotations.SerializedName;

public class GetPayState {

    @SerializedName("data")
    private String data;
    @SerializedName("errcode")
    private int errcode;
    @SerializedName("errmsg")
    private String errmsg;

    public String getdata() {
        return data;
    }

    public int geterrcode() {
        return errcode;
    }

    public String geterrmsg() {
        return errmsg;
    }

    /**
     * The url parameter is stored in data.
     */
    public GetPayState(String url, int errcode, String errmsg) {
        this.data = url;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }
}
