package com.bravavio.keepjung.bill.recharge.net_result;

import com.bravavio.keepjung.myintegral.net_result.GetData;

import java.util.List;

/**
 * A bill list: {errcode, errmsg, data:[row]}, each row the same as a points bill row (GetData).
 */
public class Result {

    private int errcode;
    private String errmsg;
    private List<GetData> data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<GetData> getData() {
        return data;
    }
}
