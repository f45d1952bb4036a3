package com.bravavio.keepjung.main.net_result;

/**
 * Reply of account creation: {errcode, account}. The new account is at the top level.
 */
public class Create {

    private int errcode;
    private String account;

    public int getErrcode() {
        return errcode;
    }

    public String getAccount() {
        return account;
    }
}
