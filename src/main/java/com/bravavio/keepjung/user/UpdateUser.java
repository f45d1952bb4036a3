package com.bravavio.keepjung.user;

import com.bravavio.keepjung.user.myorder.net_result.Data;

/**
 * Posted (no-arg) to ask ScoketServer to refresh the user's profile and coins. It is also the
 * Gson body of UserApi.updateUserCall: {errcode, data:{account, userid, name, lv, score, coins}}.
 */
public class UpdateUser {

    private int errcode;
    private Data data;

    public int geterrcode() {
        return errcode;
    }

    public Data getdata() {
        return data;
    }
}
