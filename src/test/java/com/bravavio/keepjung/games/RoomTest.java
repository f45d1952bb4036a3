package com.bravavio.keepjung.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bravavio.keepjung.R;
import com.bravavio.keepjung.games.view.LoseDialog;
import com.bravavio.keepjung.games.view.OncePayDialog;
import com.bravavio.keepjung.games.view.WinnerDialog;
import com.bravavio.keepjung.ui.HomeActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.GameServer;

/** C1, C2, C8: entering and leaving a room, rounds (win, lose, refusal, leaving mid-round), sounds. */
public class RoomTest extends RoomBase {

    @Test
    public void enterRoomPlaysMusicAndLeavingExitsTheRoom() throws Exception {
        WawaGameActivity room = enterRoom("mac001");
        assertEquals("Brown Bear", text(room, R.id.tv_room));
        assertEquals("10 เหรียญ/ครั้ง", text(room, R.id.tv_priceValue));
        assertEquals("100", text(room, R.id.tv_wawabi));
        assertEquals(View.VISIBLE, room.findViewById(R.id.video_view).getVisibility());
        // Polled rather than asserted, since the count may only be filled in after entering
        // returns.
        waitFor("1 person in the room", () -> text(room, R.id.tv_peoplenum).equals("1 คน"));
        MediaPlayer bgm = (MediaPlayer) service("mediaPlayer");
        waitFor("the BGM", bgm::isPlaying);

        leave(room);
        // Checks the same player instance taken from the service before leaving, so its stop is
        // what is seen.
        waitFor("exit_room and the BGM to stop", () -> !bgm.isPlaying());
    }

    @Test
    public void roundsWinLoseAgainAndLeave() throws Exception {
        WawaGameActivity room = enterRoom("mac001");
        startRound(room);
        // ScoketServer plays each effect just after it emits the action: the server's answer can come first.
        waitFor("the start sound", () -> effectPlayed(R.raw.readygo));
        assertEquals("30s", text(room, R.id.tv_time));
        waitFor("me as the player", () -> text(room, R.id.player_name).equals("Guest 10001"));
        assertEquals(View.GONE, room.findViewById(R.id.RL_startgame).getVisibility());
        // A press and then a release of the same button; the move sound is only awaited after
        // both.
        touch(room.findViewById(R.id.Button03), MotionEvent.ACTION_DOWN);
        touch(room.findViewById(R.id.Button03), MotionEvent.ACTION_UP);
        waitFor("the move sound", () -> effectPlayed(R.raw.move));
        // At the normal rate.
        assertEquals(1f, shadowOf((SoundPool) service("soundPool")).getResourcePlaybacks(R.raw.move).get(0).rate, 0.001);

        // mac001 wins: the prize dialog, the win sound, 100 - 10 coins.
        WinnerDialog win = grab(room, WinnerDialog.class);
        waitFor("the grab sound", () -> effectPlayed(R.raw.take));
        assertEquals("Brown Bear", ((TextView) win.findViewById(R.id.tv_gname)).getText().toString());
        waitFor("the win sound", () -> effectPlayed(R.raw.w_music));
        waitFor("coins refreshed", () -> text(room, R.id.tv_wawabi).equals("90"));
        // The countdown text is cleared once the round is over.
        assertEquals("", text(room, R.id.tv_time));
        win.findViewById(R.id.cancle).performClick();

        // A lost round, then "again" starts the next round, and "leave" closes the room.
        GameServer.setWin(false);
        // Every round from here is expected to end in a LoseDialog, since the win flag was
        // cleared.
        startRound(room);
        LoseDialog lose = grab(room, LoseDialog.class);
        waitFor("the lose sound", () -> effectPlayed(R.raw.l_music));
        // A second 10-coin round: 90 - 10 = 80.
        waitFor("coins refreshed", () -> text(room, R.id.tv_wawabi).equals("80"));
        lose.findViewById(R.id.agin).performClick();
        // The "again" button starts the next round by itself, with no startRound call; the
        // keyboard layout becoming visible marks that round.
        waitFor("the next round", () -> room.findViewById(R.id.keyboard_layout).getVisibility() == View.VISIBLE);
        assertFalse(lose.isShowing());
        // The win flag is still false, so this round loses too, and "leave" on its dialog finishes
        // the room.
        LoseDialog lost = grab(room, LoseDialog.class);
        lost.findViewById(R.id.nolove).performClick();
        assertTrue(room.isFinishing());
        // Only the first round was won, so a record with state 1 on page 1 comes from that round.
        assertTrue(server("get_play_records/?account=guest10001&page=1").contains("\"state\":1"));
    }

    @Test
    public void refusalsAndLeavingMidRound() throws Exception {
        HomeActivity home = guestLogin();
        // mac003 is in play by someone else.
        WawaGameActivity busy = enterRoom(home, "mac003");
        waitFor("the player's name", () -> text(busy, R.id.player_name).equals("Niran"));
        click(busy, R.id.RL_startgame);
        waitForToast("มีผู้เล่นอยู่");
        assertEquals(View.VISIBLE, busy.findViewById(R.id.RL_startgame).getVisibility());
        // The refused start opened no pay dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof OncePayDialog);
        leave(busy);

        // Leaving mid-round at mac002 ends the round: a lost record, and the machine is free again.
        WawaGameActivity room = enterRoom(home, "mac002");
        startRound(room);
        leave(room);
        // Polled because the round ends in the background after leaving; the doll's name shows
        // once the record is stored.
        waitFor("the round to end", () -> server("get_play_records/?account=guest10001&page=1").contains("Pink Rabbit"));
        JSONArray machines = new JSONObject(server("get_room_list/?account=guest10001&page=1&type=0")).getJSONArray("data");
        // The machine list comes in stored order, so mac002 sits at index 1; state 0 marks a free
        // machine.
        assertEquals("mac002", machines.getJSONObject(1).getString("mac_addr"));
        assertEquals(0, machines.getJSONObject(1).getInt("state"));
    }
}
