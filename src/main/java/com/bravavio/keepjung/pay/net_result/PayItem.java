/*
 * Holds a get_shop_data reply: the data array becomes a list of Item, the extra array a list of
 * Extrabean, with errcode and errmsg alongside.
 */
package com.bravavio.keepjung.pay.net_result;

import com.google.gson.annotations.SerializedName;
import com.bravavio.keepjung.exchange.net_result.Extrabean;

import java.util.List;

public class PayItem {

    /**
     * Named datas in Java but read from the JSON key data, so renaming the field alone keeps the
     * mapping.
     */
    @SerializedName("data")
    private List<Item> datas;
    @SerializedName("extra")
    private List<Extrabean> extra;
    @SerializedName("errcode")
    private int errcode;
    @SerializedName("errmsg")
    private String errmsg;

    public PayItem(List<Item> datas,List<Extrabean> extras, int errcode, String errmsg) {
        this.datas = datas;
        this.extra=extras;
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
