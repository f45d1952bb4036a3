package appUtil;

/**
 * EventBus event: ScoketServer sends a chat message. type 0 to the room mac_id, 1 to the whole app.
 */
public class SendBarrage {

    private int type;
    private String barrage;
    private String mac_id;

    public SendBarrage(int type, String barrage, String mac_id) {
        this.type = type;
        this.barrage = barrage;
        this.mac_id = mac_id;
    }

    public int getType() {
        return type;
    }

    public String getBarrage() {
        return barrage;
    }

    public String getMac_id() {
        return mac_id;
    }
}
