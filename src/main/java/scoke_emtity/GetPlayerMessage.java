package scoke_emtity;

/**
 * Socket "get_player_info" payload (Gson) when someone is playing: {"getPlayerInfo": {"name": "..."}}.
 */
public class GetPlayerMessage {

    private GetPlayerInfo getPlayerInfo;

    public GetPlayerInfo getGetPlayerInfo() {
        return getPlayerInfo;
    }
}
