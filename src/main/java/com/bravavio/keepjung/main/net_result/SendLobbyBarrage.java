package com.bravavio.keepjung.main.net_result;

/**
 * EventBus event: ScoketServer sends barrage to the lobby chat as "liveBarrage" {userid, barrage}.
 */
public class SendLobbyBarrage {

    private String userid;
    private String barrage;

    public SendLobbyBarrage(String userid, String barrage) {
        this.userid = userid;
        this.barrage = barrage;
    }

    public String getUserid() {
        return userid;
    }

    public String getBarrage() {
        return barrage;
    }
}
