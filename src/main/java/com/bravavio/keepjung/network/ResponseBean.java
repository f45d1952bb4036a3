package com.bravavio.keepjung.network;

import com.google.gson.annotations.SerializedName;

/**
 * The whole reply of a MyApi call, {errcode, errmsg, data}; data is the call's own shape. 0 is
 * success (ApiCallBack).
 */
public class ResponseBean<T> {

    private int errcode;
    @SerializedName("errmsg")
    private String msg;
    private T data;

    public int getErrcode() {
        return errcode;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
