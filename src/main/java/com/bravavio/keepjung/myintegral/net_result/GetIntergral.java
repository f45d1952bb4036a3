/*
 * Gson model of the get_score_bills reply: the row list under "data", plus an error code and
 * message.
 */
package com.bravavio.keepjung.myintegral.net_result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetIntergral {
    @SerializedName("data")
    private List<GetData> datas;
    @SerializedName("errcode")
    private String errcode;
    @SerializedName("errmsg")
    private String errmsg;

    public GetIntergral(List<GetData> datas,String errcode,String errmsg){
        this.datas = datas;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    public List<GetData> getDatas() {
        return datas;
    }

    public int getErrcode() {
        // Parses the stored string: "0" gives 0, while a null or non-numeric code throws
        // NumberFormatException.
        return Integer.parseInt(errcode);
    }

    public String getErrmsg() {
        return errmsg;
    }
}
