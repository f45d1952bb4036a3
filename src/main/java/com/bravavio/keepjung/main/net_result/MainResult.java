package com.bravavio.keepjung.main.net_result;

/**
 * Reply of MainApi.mainCall; only errcode is read, the whole object goes to MainView.showData.
 */
public class MainResult {

    private int errcode;

    public int getErrcode() {
        return errcode;
    }
}
