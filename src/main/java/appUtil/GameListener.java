package appUtil;

import scoke_emtity.GetPlayerInfo;
import scoke_emtity.RoomBarrage;
import scoke_emtity.UpdateRoomInfo;

/**
 * Callbacks of one game room. They may come from any thread.
 */
public interface GameListener {
    void start();

    // 1 means the doll was caught.
    void result(int result);

    void updateRoomInfo(UpdateRoomInfo updateRoomInfo);

    void barrage(RoomBarrage roomBarrage);

    void getPlayerInfo(GetPlayerInfo getPlayerInfo);
}
