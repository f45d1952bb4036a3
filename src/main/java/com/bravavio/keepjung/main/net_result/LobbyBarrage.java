package com.bravavio.keepjung.main.net_result;

/**
 * Socket "liveBarrage" payload (Gson): {"barrage": "...", "userInfo": {"name": "..."}}, a lobby
 * chat message and its sender.
 */
public class LobbyBarrage {

    private String barrage;
    private UserInfo userInfo;

    public String getBarrage() {
        return barrage;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public static class UserInfo {
        private String name;

        public String getName() {
            return name;
        }
    }
}
