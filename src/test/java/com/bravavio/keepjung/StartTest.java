package com.bravavio.keepjung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bravavio.keepjung.user.UserSaveDate;
import com.bravavio.keepjung.user.login.LoginActivity;

import org.junit.Test;

import stubserver.GameServer;

/** A1: the app starts, writes its first-run settings, connects ScoketServer and shows the login screen. */
public class StartTest extends AppTest {
    @Test
    public void startShowsLoginAndConnectsTheSocket() throws Exception {
        int before = GameServer.clients();
        Activity login = launch();
        assertEquals(LoginActivity.class, login.getClass());
        assertNotNull(login.findViewById(R.id.login_tourist));
        assertTrue(UserSaveDate.getSaveDate().getGameSetting("isUsed"));
        assertEquals(5, UserSaveDate.getSaveDate().getGameInt("musicVolume"));
        waitFor("the socket to connect", () -> GameServer.clients() > before);
    }
}
