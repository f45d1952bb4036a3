package com.bravavio.keepjung.user.myorder.net_result;

/**
 * Reply of add_feedback: {errcode, errmsg}; 0 is received.
 */
public class FeedbackResult {

    private int errcode;

    public int geterrcode() {
        return errcode;
    }
}
