package appUtil;

/**
 * EventBus event: ScoketServer sends one claw-machine operation for it.
 * type: 0 start_game, 1-4 move front/back/left/right, 5 move_down, 6 enter_room, 7 exit_room,
 * 8 get_player_info, 9 update_room_info, 10 stop vibrating, 11-14 front/back/left/right stop.
 */
public class PlayGameSubscribe {

    private String mac_id;
    private int type;
    private int side;

    public PlayGameSubscribe(String mac_id, int type, int side) {
        this.mac_id = mac_id;
        this.type = type;
        this.side = side;
    }

    public String getMac_id() {
        return mac_id;
    }

    public int getType() {
        return type;
    }

    public int getSide() {
        return side;
    }
}
