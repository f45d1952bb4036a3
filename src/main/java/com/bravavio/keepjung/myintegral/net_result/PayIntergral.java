/*
 * Gson model of the get_score_pay_bills reply: rows under "data", an error code and a message.
 */
package com.bravavio.keepjung.myintegral.net_result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayIntergral {
    @SerializedName("errmsg")
    private String errmsg;
    /**
     * Unlike in GetIntergral, this code is an int field that Gson fills directly, so getErrcode
     * does no parsing.
     */
    @SerializedName("errcode")
    private int errcode;
    @SerializedName("data")
    private List<PayData> datas;

    public PayIntergral(List<PayData> datas,int errcode,String errmsg){
        this.datas = datas;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    public List<PayData> getDatas() {
        return datas;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
