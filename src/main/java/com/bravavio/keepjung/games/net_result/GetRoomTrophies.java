package com.bravavio.keepjung.games.net_result;

import java.util.List;

/**
 * Reply of GamesApi.getRoomTrophiesCall: {errcode, data:[RoomTrophy]}, the catches in a room.
 */
public class GetRoomTrophies {

    private int errcode;
    private List<RoomTrophy> data;

    public int getErrcode() {
        return errcode;
    }

    public List<RoomTrophy> getData() {
        return data;
    }
}
