package com.bravavio.keepjung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import appUtil.ScoketServer;

import com.bravavio.keepjung.user.UserSaveDate;
import com.bravavio.keepjung.user.login.LoginActivity;
import com.github.nkzawa.socketio.client.Socket;

import org.junit.Test;

import java.lang.reflect.Field;

import stubserver.GameServer;

/** A1: the app starts, writes its first-run settings, connects ScoketServer and shows the login screen. */
public class StartTest extends AppTest {
    @Test
    public void startShowsLoginAndConnectsTheSocket() throws Exception {
        Activity login = launch();
        assertEquals(LoginActivity.class, login.getClass());
        assertNotNull(login.findViewById(R.id.login_tourist));
        assertTrue(UserSaveDate.getSaveDate().getGameSetting("isUsed"));
        assertEquals(5, UserSaveDate.getSaveDate().getGameInt("musicVolume"));
        Field field = ScoketServer.class.getDeclaredField("socket");
        field.setAccessible(true);
        Socket socket = (Socket) field.get(((TestSampleApplicationLike) app()).service.get());
        waitFor("the socket to connect to the server", () -> socket.connected() && GameServer.clients() > 0);
    }
}
