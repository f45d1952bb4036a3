package com.bravavio.keepjung.games.net_result;

import java.util.List;

/**
 * Reply of GamesApi.getGameRecordCall: {errcode, data:[GameRecord]}, one page of my rounds.
 */
public class GetGameRecord {

    private int errcode;
    private List<GameRecord> data;

    public int getErrcode() {
        return errcode;
    }

    public List<GameRecord> getData() {
        return data;
    }
}
