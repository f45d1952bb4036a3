/*
 * Reply of the address fetch, read by Gson. It has the same errcode and errmsg keys as BaseResult,
 * but its data key holds a JSON array that becomes the list of Address objects.
 */
package com.bravavio.keepjung.delivery_address.net_result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAddress {
    @SerializedName("data")
    private List<Address> addresses;
    @SerializedName("errcode")
    private int errcode;
    @SerializedName("errmsg")
    private String errmsg;

    public GetAddress(List<Address> addresses, int errcode, String errmsg) {
        this.addresses = addresses;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    public List<Address> getAddresses() {
        return addresses;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
