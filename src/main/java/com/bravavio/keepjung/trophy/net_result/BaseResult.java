/*
 * Gson maps the trophy endpoints' JSON reply onto this envelope, with a list of Trophy items under
 * data plus errcode and errmsg; ShipmentsPresenter treats errcode 0 as success and otherwise shows
 * errmsg.
 */
package com.bravavio.keepjung.trophy.net_result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseResult
{
    @SerializedName("data")
    private List<Trophy> data;

    @SerializedName("errcode")
    private int errcode;

    @SerializedName("errmsg")
    private String errmsg;

    public BaseResult(List<Trophy> data, int errcode, String errmsg)
    {
        this.data = data;
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    public List<Trophy> getData()
    {
        return data;
    }

    public int getErrcode()
    {
        return errcode;
    }

    public String getErrmsg()
    {
        return errmsg;
    }
}
