/*
 * Gson wrapper for a shop response: an error code, a message and two lists, with the JSON key
 * "data" filling datas. It has no setters, so its fields change only through the constructor.
 */
package com.bravavio.keepjung.exchange.net_result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExchangeItem {

    @SerializedName("errcode")
    private int errcode;
    @SerializedName("errmsg")
    private String errmsg;
    @SerializedName("data")
    private List<Item> datas;
    @SerializedName("extra")
    private List<Extrabean> extra;

    public ExchangeItem(List<Item> datas, List<Extrabean> extra, int errcode, String errmsg) {
        this.datas = datas;
        this.extra = extra;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    public int getErrcode() {
        return errcode;
    }


    public String getErrmsg() {
        return errmsg;
    }

    public List<Item> getDatas() {
        return datas;
    }


    public List<Extrabean> getExtra() {
        return extra;
    }

}
