package com.bravavio.keepjung.games.net_result;

/**
 * Reply of GamesApi.getVideoproof: {errcode, data}, data the address of the catch's video.
 */
public class GetVideoProofBean {

    private int errcode;
    private String data;

    public int getErrcode() {
        return errcode;
    }

    public String getData() {
        return data;
    }
}
