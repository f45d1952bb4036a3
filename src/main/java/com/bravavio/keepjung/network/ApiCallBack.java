/*
 * Turns API outcomes into two callbacks: onSuccess for a ResponseBean with errcode 0, and
 * onFailure with a display message otherwise. Subclasses implement both abstract methods. The
 * Throwable overload maps network and converter exceptions to a fixed message for each exception
 * type.
 */
package com.bravavio.keepjung.network;

import android.util.Log;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public abstract class ApiCallBack<T> {
    /**
     * A null bean fails. Errcode 0 succeeds with whatever data the bean carries, null included,
     * plus the server message. Any other errcode fails with that server message.
     */
    public void onResponse(ResponseBean<T> response) {
        if (response == null) {
            onFailure("ข้อผิดพลาดระบบ");
        } else {
            if (response.getErrcode() == 0) {
                if (response.getData() != null) {
                    onSuccess(response.getData(), response.getMsg());
                } else {
                    onSuccess(null, response.getMsg());
                }
            } else {
                onFailure(response.getMsg());
            }
        }
    }

    protected abstract void onSuccess(T data, String msg);

    protected abstract void onFailure(String errorMsg);

    public void onFailure(Throwable throwable) {
        throwable.printStackTrace();
        Log.e("log", "throwable"+throwable.getMessage()+","+throwable.toString());
        // Only HTTP 500 and 404 get the server-error text; for example, a 403 reaches onFailure
        // with an empty string.
        if (throwable instanceof HttpException) {
            int code = ((HttpException) throwable).code();
            if (code == 500 || code == 404) {
                onFailure("ข้อผิดพลาดเซิร์ฟเวอร์");
            } else {
                onFailure("");
            }
        } else if (throwable instanceof ConnectException) {
            onFailure("ตัดการเชื่อมต่อเครือข่าย กรุณาเปิดเครือข่าย");
        } else if (throwable instanceof SocketTimeoutException) {
            onFailure("การเชื่อมต่อเครือข่ายหมดเวลา!");
        } else if (throwable instanceof MyAPIException) {
            // server-reported errors produce no failure message here
        } else if (throwable instanceof MyAPILoginException) {
            // A login exception carries the server's errmsg for errcode 10000, and that message is
            // passed on as is.
            onFailure(throwable.getMessage());
        } else if (throwable instanceof UnknownHostException) {
            onFailure("ตัดเครือข่าย เครือข่ายเปิด!");
        } else {
            onFailure("");
        }
    }
}
