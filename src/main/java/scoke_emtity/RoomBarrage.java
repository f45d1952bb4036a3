package scoke_emtity;

/**
 * Socket "roomBarrage" payload (Gson): {"barrage": "..."}, a chat message in the current room.
 */
public class RoomBarrage {

    private String barrage;

    public String getBarrage() {
        return barrage;
    }
}
