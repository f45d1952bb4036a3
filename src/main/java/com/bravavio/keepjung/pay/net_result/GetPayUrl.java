/*
 * Holds the get_pay_url reply, mapped by Gson from url, item, price, orderid, errcode and errmsg;
 * no field can change after construction.
 */
package com.bravavio.keepjung.pay.net_result;

import com.google.gson.annotations.SerializedName;

public class GetPayUrl {

    @SerializedName("url")
    private String url;
    @SerializedName("item")
    private String item;
    @SerializedName("price")
    private String price;
    @SerializedName("orderid")
    private String orderid;
    @SerializedName("errcode")
    private int errcode;
    @SerializedName("errmsg")
    private String errmsg;

    /**
     * The first parameter, data, fills url.
     */
    public GetPayUrl(String data, String item, String price, String orderid, int errcode, String errmsg) {
        this.url = data;
        this.item = item;
        this.price = price;
        this.orderid = orderid;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    public String getUrl() {
        return url;
    }

    public String getItem() {
        return item;
    }

    public String getPrice() {
        return price;
    }

    /**
     * The orderid returned here is what PayApi.getPayState takes to look up that order's state.
     */
    public String getOrderid() {
        return orderid;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
