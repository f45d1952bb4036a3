package com.bravavio.keepjung.games.net_result;

import java.util.List;

/**
 * Reply of GamesApi.getmacBymacid: {errcode, data:[MacBymacid]}, the machines with the same doll.
 */
public class GetmacBymacid {

    private int errcode;
    private List<MacBymacid> data;

    public int getErrcode() {
        return errcode;
    }

    public List<MacBymacid> getData() {
        return data;
    }
}
