package com.bravavio.keepjung.bill.recharge.net_result;

import com.bravavio.keepjung.myintegral.net_result.GetData;

import java.util.List;

/**
 * A bill list: {errcode, errmsg, data:[row]}, each row the same as a points bill row (GetData).
 */
public class Result {

    private int errcode;
    private List<GetData> data;

    public int getErrcode() {
        return errcode;
    }

    public List<GetData> getData() {
        return data;
    }
}
