/*
 * Launches the app and checks the first screen: LoginActivity with the guest button, and the
 * first-run settings isUsed and musicVolume 5. ScoketServer's private socket is read by reflection
 * from the service that TestSampleApplicationLike bound. The test then waits until the socket and
 * GameServer both report the connection. The service is then destroyed. Over twenty simulated
 * seconds the server's connection count must not grow, and the service's MediaPlayer must have
 * reached END, the state after release.
 */
package com.bravavio.keepjung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;

import appUtil.ScoketServer;

import com.bravavio.keepjung.user.UserSaveDate;
import com.bravavio.keepjung.user.login.LoginActivity;
import com.github.nkzawa.socketio.client.Socket;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;

import stubserver.GameServer;

/**
 * A1: the app starts, writes its first-run settings, connects ScoketServer and shows the login screen;
 * the service, destroyed, lets its connection and players go.
 */
public class StartTest extends AppTest {
    @Test
    public void startShowsLoginAndConnectsTheSocketUntilTheServiceEnds() throws Exception {
        Activity login = launch();
        assertEquals(LoginActivity.class, login.getClass());
        assertNotNull(login.findViewById(R.id.login_tourist));
        assertTrue(UserSaveDate.getSaveDate().getGameSetting("isUsed"));
        assertEquals(5, UserSaveDate.getSaveDate().getGameInt("musicVolume"));
        Field field = ScoketServer.class.getDeclaredField("socket");
        field.setAccessible(true);
        Socket socket = (Socket) field.get(((TestSampleApplicationLike) app()).service.get());
        // The client flag alone is not enough, so the server must also count a client. This proves
        // the socket reached this GameServer.
        waitFor("the socket to connect to the server", () -> socket.connected() && GameServer.clients() > 0);

        // destroy() runs the service's onDestroy, which must close the socket; the wait below sees
        // the server's client count drop to 0.
        ScoketServer service = ((TestSampleApplicationLike) app()).service.destroy().get();
        waitFor("the socket to close", () -> GameServer.clients() == 0);
        int before = GameServer.connections();
        // Twenty one-second steps of the main looper run any Handler-scheduled heartbeat or
        // reconnect task. The real-time sleep then gives socket.io's own threads time to open a
        // connection if one were started.
        for (int second = 0; second < 20; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        Thread.sleep(1000);
        assertEquals("no heartbeat reconnects", before, GameServer.connections());
        Field player = ScoketServer.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf((MediaPlayer) player.get(service)).getState());
    }
}
