package com.bravavio.keepjung.trophy.net_result;

/**
 * Reply of wawa_to_coin and score_to_coins: {errcode, errmsg}; 0 is done.
 */
public class ExchangeResult {

    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
