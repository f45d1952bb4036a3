/*
 * Robolectric tests of the game room at a phone's height. They cover chat barrages, including ones
 * from a second raw socket.io client, and the side panels for doll details, catch records and
 * same-kind machines. They also cover the refusal when coins run out and its pay-once dialog, the
 * week card's gift counter over ten lost rounds, the feedback dialog, and settings that change the
 * room's sound, video and cache. Each test enters a room through RoomBase. Some first change
 * GameServer's stored machines or users, or set whether grabs win.
 */
package com.bravavio.keepjung.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.keepjung.R;
import com.bravavio.keepjung.games.view.OncePayDialog;
import com.bravavio.keepjung.network.MyApi;
import com.bravavio.keepjung.pay.AliPayActivity;
import com.bravavio.keepjung.pay.PayActivity;
import com.bravavio.keepjung.setting.AboutActivity;
import com.bravavio.keepjung.setting.SettingActivity;
import com.bravavio.keepjung.ui.HomeActivity;
import com.bravavio.keepjung.ui.my.MyFragment;
import com.bravavio.keepjung.user.UserSaveDate;
import com.bravavio.keepjung.util.SPUtils;
import com.bravavio.keepjung.wxapi.WXEntryActivity;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.GameServer;

/** C3-C7: room chat, the room's panels, pay and card prompts, feedback, settings. A phone's height. */
@Config(qualifiers = "h720dp")
public class RoomPanelsTest extends RoomBase {

    /**
     * Arguments are taken as key then value, and every value is stored as a string. An odd count
     * throws ArrayIndexOutOfBoundsException on the last key's missing value.
     */
    private static JSONObject json(String... keysAndValues) throws Exception {
        JSONObject o = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    @Test
    public void roomChatSendsAndShowsBarrages() throws Exception {
        WawaGameActivity room = enterRoom("mac001");
        type(room, R.id.edit_sendms, "hello room");
        click(room, R.id.btn_sendms);
        // Sending clears the input box at once, before the server echoes the barrage back.
        assertEquals("", text(room, R.id.edit_sendms));
        waitFor("my barrage", () -> text(room, R.id.tv_mes).contains("hello room"));

        // Another player (phone10002) chats in this room and in the app, then wins elsewhere.
        GameServer.setWin(true);
        // forceNew gives this client its own connection. Without it, IO would hand back the app's
        // cached manager for the same address, and the two would share one socket.
        IO.Options own = new IO.Options();
        own.forceNew = true;
        Socket other = IO.socket("http://" + MyApi.HOST + ":10000", own);
        other.connect();
        other.emit("login", json("userid", "10002"));
        other.emit("enter_room", json("userid", "10002", "mac_addr", "mac001"));
        other.emit("roomBarrage", json("userid", "10002", "mac_addr", "mac001", "barrage", "hi from Somchai"));
        other.emit("appBarrage", json("userid", "10002", "barrage", "hi everyone"));
        // With wins turned on, this catch on another machine, mac007, makes the server send a win
        // barrage, which must show in this room too.
        other.emit("start_game", json("userid", "10002", "mac_addr", "mac007"));
        other.emit("move_down", json("userid", "10002", "mac_addr", "mac007"));
        try {
            waitFor("the others' barrages", () -> text(room, R.id.tv_mes).contains("hi from Somchai")
                    && text(room, R.id.tv_mes).contains("hi everyone")
                    && text(room, R.id.tv_mes).contains("Somchai คีบตุ๊กตาได้แล้ว!"));
            // The count is this player plus the second client that entered mac001.
            waitFor("2 people", () -> text(room, R.id.tv_peoplenum).equals("2 คน"));
        } finally {
            // Closing in finally keeps the extra connection from outliving a failed test and being
            // counted in later ones.
            other.close();
        }
    }

    @Test
    public void roomPanelsRecordsDollAndSameKindMachines() throws Exception {
        WawaGameActivity room = enterRoom("mac001");
        waitFor("the doll's details", () -> text(room, R.id.mTvName).equals("Brown Bear"));
        assertEquals("A soft brown bear, 30 cm", text(room, R.id.mIvmsg));
        // The tab's title carries the room's catch count, here 3.
        waitFor("the room's trophies", () -> text(room, R.id.tv_two).equals("บันทึกการคีบ (3)"));

        // Catch records, newest first; a catcher's avatar opens that player's catches.
        click(room, R.id.tv_two);
        Fragment records = room.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        RecyclerView list = records.getView().findViewById(R.id.recyclerview);
        // The count alone is not enough: a child must also be laid out before getChildAt(0) can be
        // read.
        waitFor("3 records", () -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0);
        assertEquals("Niran", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        click(list.getChildAt(0).findViewById(R.id.icon));
        Activity people = next(GamePeopleInfoActivity.class);
        assertEquals("Niran(10004)", text(people, R.id.tv_name));

        // Same-kind machines (same doll): tapping the other one switches rooms.
        click(room, R.id.tv_three);
        ViewGroup screen = (ViewGroup) room.findViewById(R.id.fl_content).getParent();
        // The same-kind machine list is read as the last child of the screen that holds
        // fl_content.
        RecyclerView same = (RecyclerView) screen.getChildAt(screen.getChildCount() - 1);
        assertEquals(View.VISIBLE, same.getVisibility());
        waitFor("mac001 and mac007", () -> same.getAdapter() != null && same.getChildCount() == 2);
        // Tapping the second machine finishes this room and starts a new WawaGameActivity for it,
        // with the same doll and that machine's price.
        click(same.getChildAt(1).findViewById(R.id.sd_room));
        assertTrue(room.isFinishing());
        WawaGameActivity other = next(WawaGameActivity.class);
        assertEquals("Brown Bear", text(other, R.id.tv_room));
        assertEquals("10 เหรียญ/ครั้ง", text(other, R.id.tv_priceValue));
    }

    @Test
    public void noCoinsRefusalOffersOncePayAndCardPrompts() throws Exception {
        // Cat Cushion (15 coins a play), free now.
        GameServer.stored("machines", "mac_addr", "mac003").addProperty("state", 0);
        WawaGameActivity room = enterRoom(phoneLogin("0899999999", "poor1234"), "mac003");
        // Both payment buttons of the pay-once dialog are tried. The toast record is reset each
        // time, so the wait matches this pass's refusal and not the previous one.
        for (int way : new int[]{R.id.wx, R.id.zfb}) {
            ShadowToast.reset();
            click(room, R.id.RL_startgame);
            waitForToast("เหรียญไม่พอ");
            waitFor("the pay-once prompt", () -> ShadowDialog.getLatestDialog() instanceof OncePayDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            OncePayDialog pay = (OncePayDialog) ShadowDialog.getLatestDialog();
            assertEquals("15娃娃币", ((TextView) pay.findViewById(R.id.tv_wawab)).getText().toString());
            assertEquals("1.5元", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
            click(pay.findViewById(way));
            // The started payment activity gets the machine's id (3 for mac003) and PayType 1.
            Intent intent = started(way == R.id.wx ? WXEntryActivity.class : AliPayActivity.class);
            assertEquals(3, intent.getIntExtra("mac_id", 0));
            assertEquals(1, intent.getIntExtra("PayType", 0));
        }
        // The refused start leaves the start button shown, so the round never began.
        assertEquals(View.VISIBLE, room.findViewById(R.id.RL_startgame).getVisibility());

        // Without a week or month card the gift counter asks to activate one.
        click(room, R.id.tv_getotherdoll);
        View discounts = room.getFragmentManager().findFragmentByTag("discounts").getView();
        // Without a card, the counter's row of lost-round counts is hidden.
        assertEquals(View.GONE, discounts.findViewById(R.id.Lycnumber).getVisibility());
        click(discounts.findViewById(R.id.btn_ok));
        started(PayActivity.class);
    }

    @Test
    public void tenthLostRoundSendsTheGiftDoll() throws Exception {
        // Every grab in this test loses, so each round adds to the card's failed-catch count.
        GameServer.setWin(false);
        // A held week card (billing answers unpaid, so it is given here): failed catches count.
        JsonObject guest = GameServer.stored("users", "account", "guest10001");
        guest.addProperty("week_card_state", "1");
        guest.addProperty("wc_day", "5");
        WawaGameActivity room = enterRoom("mac006");
        // This machine costs 0 coins a play here, so the balance checked at the end stays 100
        // after ten rounds.
        assertEquals("0 เหรียญ/ครั้ง", text(room, R.id.tv_priceValue));
        // Runs rounds 1 to 9, nine lost rounds in all, which the counter shows as 9/10.
        for (int i = 1; i < 10; i++) {
            startRound(room);
            grab(room, android.app.Dialog.class);
        }
        click(room, R.id.tv_getotherdoll);
        View counter = room.getFragmentManager().findFragmentByTag("discounts").getView();
        assertEquals("9/10", ((TextView) counter.findViewById(R.id.tv_cnumber)).getText().toString());
        // The days left come from the stored wc_day of 5.
        assertEquals("5天", ((TextView) counter.findViewById(R.id.tv_time)).getText().toString());
        click(counter.findViewById(R.id.btn_ok));
        startRound(room);
        // The tenth lost round shows the gift-doll fragment instead of a result dialog, so the
        // wait is on the "sendthedoll" tag.
        click(room, R.id.Button05);
        waitFor("the gift doll", () -> room.getFragmentManager().findFragmentByTag("sendthedoll") != null);
        View gift = room.getFragmentManager().findFragmentByTag("sendthedoll").getView();
        assertEquals("Free Keychain", ((TextView) gift.findViewById(R.id.tv_wawaname)).getText().toString());
        assertEquals("100", text(room, R.id.tv_wawabi));
    }

    @Test
    public void feedbackFromTheRoom() throws Exception {
        WawaGameActivity room = enterRoom("mac001");
        click(room, R.id.iv_tickling);
        // Confirming with nothing typed only shows a toast. The button is then pressed again on a
        // new dialog with text.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitForToast("กรุณากรอกข้อมูลคำติชม");
        click(room, R.id.iv_tickling);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et)).setText("The claw is weak");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitForToast("ขอบคุณสำหรับข้อมูล");
    }

    @Test
    public void settingsChangeTheRoomAndAboutClearsTheCache() throws Exception {
        HomeActivity home = guestLogin();
        click(fragment(home, MyFragment.class).getView().findViewById(R.id.setting));
        SettingActivity settings = next(SettingActivity.class);
        assertEquals("Version1.0", text(settings, R.id.tv_version));
        SeekBar effects = settings.findViewById(R.id.effect_volume);
        // The effect volume starts at 5. It is then set to 15, and the music volume to 3.
        assertEquals(5, effects.getProgress());
        effects.setProgress(15);
        ((SeekBar) settings.findViewById(R.id.music_volume)).setProgress(3);
        click(settings.findViewById(R.id.gamevid));
        click(settings.findViewById(R.id.gamevideo));
        click(settings.findViewById(R.id.calsh));
        assertFalse(UserSaveDate.getSaveDate().getGameSetting("isGameVideo"));
        assertTrue(((Switch) settings.findViewById(R.id.gamevid)).isChecked());
        // The three taps leave game video off, the gamevid switch on, and the screenshot
        // preference stored as the string "true".
        assertEquals("true", SPUtils.get("screenshot", "", settings.getApplication()));
        assertEquals(3, UserSaveDate.getSaveDate().getGameInt("musicVolume"));

        // About: the cache's size, and clearing it.
        try (FileOutputStream out = new FileOutputStream(new File(settings.getCacheDir(), "img.bin"))) {
            // 2048 bytes written to the cache directory make sure the size shown on the About
            // screen is not 0K.
            out.write(new byte[2048]);
        }
        click(settings.findViewById(R.id.tv_about));
        AboutActivity about = next(AboutActivity.class);
        assertNotEquals("0K", text(about, R.id.tv_cache));
        click(about.findViewById(R.id.tv_cache));
        // Clearing runs asynchronously, so the main looper is advanced 2 s before the label is
        // checked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("0K", text(about, R.id.tv_cache));

        // In a room: the music at 3 of 15, effects at full volume, and moving the claw vibrates.
        WawaGameActivity room = enterRoom(home, "mac001");
        assertEquals(View.GONE, room.findViewById(R.id.video_view).getVisibility());
        // The music volume of 3 on a scale of 15 gives the player a left volume of 3 / 15 = 0.2.
        assertEquals(0.2f, shadowOf((MediaPlayer) service("mediaPlayer")).getLeftVolume(), 0.001);
        startRound(room);
        touch(room.findViewById(R.id.Button01), MotionEvent.ACTION_DOWN);
        waitFor("the move sound", () -> effectPlayed(R.raw.move));
        // An effect volume of 15 of 15 plays the move sound at 1.0.
        assertEquals(1f, shadowOf((SoundPool) service("soundPool")).getResourcePlaybacks(R.raw.move).get(0).leftVolume, 0.001);
        assertTrue(shadowOf((Vibrator) app().getSystemService(Vibrator.class)).isVibrating());
        // Releasing the button ends the move started by ACTION_DOWN.
        touch(room.findViewById(R.id.Button01), MotionEvent.ACTION_UP);
    }
}
