/*
 * An event on EventBus that carries the logged-in user's id.
 */
package com.bravavio.keepjung.main;

public class UserScokeLogin {
    private String userid;

    public String getUserid() {
        return userid;
    }

    public UserScokeLogin(String id) {
        this.userid = id;
    }
}
