/*
 * Generic server reply read by Gson: errcode and errmsg report the outcome, and data comes back as
 * a plain string. The address calls that change something return this type.
 */
package com.bravavio.keepjung.delivery_address.net_result;

import com.google.gson.annotations.SerializedName;

public class BaseResult{
    @SerializedName("data")
    private String data;
    @SerializedName("errcode")
    private int errcode;
    @SerializedName("errmsg")
    private String errmsg;

    public BaseResult(String data, int errcode, String errmsg) {
        this.data = data;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    public String getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
