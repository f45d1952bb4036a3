/*
 * Shared helpers for the game-room tests, built on AppTest. The get helper reads private fields by
 * reflection. service finds this app's ScoketServer among EventBus's registered subscribers, so
 * that tests can inspect its MediaPlayer and SoundPool. enterRoom goes from a login through the
 * lobby grid to a machine's room, loading more pages until the MAC address appears. startRound,
 * grab, touch and leave drive a round and the room's exit. Before each test, every MediaPlayer
 * data source is given a 1 s length so sounds can play.
 */
package com.bravavio.keepjung.games;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import appUtil.ScoketServer;

import com.bravavio.keepjung.AppTest;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.ui.HomeActivity;
import com.bravavio.keepjung.ui.free.bean.FreeBean;
import com.bravavio.keepjung.ui.main.MainFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/** The game room's test helpers: a room entered from the lobby, the socket service, the server. */
public abstract class RoomBase extends AppTest {

    @Before
    public void playableSounds() {
        // Robolectric's MediaPlayer plays only data sources it was told about: any asset lasts 1 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Only fields declared on exactly this type are found, not inherited ones. Any reflection
     * failure becomes an AssertionError, so the test fails at that point.
     */
    static Object get(Object o, Class<?> type, String name) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A field of this test's ScoketServer (the app's bound service, an EventBus subscriber). */
    Object service(String field) {
        // The keys of EventBus's private typesBySubscriber map are the registered subscribers. The
        // application check skips a ScoketServer that belongs to another application instance
        // registered on the same default EventBus.
        for (Object s : ((Map<?, ?>) get(EventBus.getDefault(), EventBus.class, "typesBySubscriber")).keySet()) {
            if (s instanceof ScoketServer && ((ScoketServer) s).getApplication() == app()) {
                return get(s, ScoketServer.class, field);
            }
        }
        throw new AssertionError("no ScoketServer");
    }

    boolean effectPlayed(int raw) {
        // Robolectric's SoundPool shadow records each resource it played, so this reports whether
        // the raw sound was ever played by the service.
        return shadowOf((SoundPool) service("soundPool")).wasResourcePlayed(raw);
    }

    /** From the lobby grid of the home screen: taps the machine's cell and enters its room. */
    protected WawaGameActivity enterRoom(HomeActivity home, String macAddr) {
        RecyclerView lobby = fragment(home, MainFragment.class).getView().findViewById(R.id.recyclerview);
        waitFor("the lobby's machines", () -> lobby.getAdapter() != null
                && ((BaseQuickAdapter<?, ?>) lobby.getAdapter()).getData().size() > 0);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) lobby.getAdapter();
        int row;
        // Each pass scrolls to the last item, which makes the lobby load its next page. It then
        // waits for the data to grow, so the loop ends once the machine appears in the loaded
        // data.
        while ((row = indexOf(adapter.getData(), macAddr)) < 0) {
            // Scrolling to the end loads the next page.
            int loaded = adapter.getData().size();
            lobby.scrollToPosition(adapter.getItemCount() - 1);
            waitFor("the next page", () -> adapter.getData().size() > loaded);
        }
        // Adapter items beyond the data list are counted as coming before the data. For example,
        // with 10 machines and 11 items, machine index 4 is at adapter position 5.
        int position = row + adapter.getItemCount() - adapter.getData().size();
        lobby.scrollToPosition(position);
        // The scroll takes effect only after a layout. Idling first makes sure the view holder
        // exists, so findViewHolderForAdapterPosition does not return null.
        idle();
        click(lobby.findViewHolderForAdapterPosition(position).itemView);
        WawaGameActivity room = next(WawaGameActivity.class);
        TextView people = room.findViewById(R.id.tv_peoplenum);
        // The people count starts with 0 until the server's room info arrives.
        waitFor("the room info", () -> !people.getText().toString().startsWith("0"));
        return room;
    }

    private static int indexOf(List<?> machines, String macAddr) {
        for (int i = 0; i < machines.size(); i++) {
            // Calling equals on macAddr keeps a machine with a null address from throwing.
            if (macAddr.equals(((FreeBean) machines.get(i)).getMac_addr())) {
                return i;
            }
        }
        return -1;
    }

    protected WawaGameActivity enterRoom(String macAddr) throws Exception {
        return enterRoom(guestLogin(), macAddr);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected void startRound(WawaGameActivity room) {
        click(room, R.id.RL_startgame);
        // The control keyboard becomes visible only after the server has started the round.
        waitFor("the round to start", () -> room.findViewById(R.id.keyboard_layout).getVisibility() == View.VISIBLE);
    }

    /** Grabs and waits for the round's dialog. */
    protected <T extends Dialog> T grab(WawaGameActivity room, Class<T> dialog) {
        Dialog before = ShadowDialog.getLatestDialog();
        click(room, R.id.Button05);
        // The dialog must be new, not the one showing before the grab, and already showing.
        // Otherwise the previous round's result dialog would match.
        waitFor("the " + dialog.getSimpleName(), () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The cast throws ClassCastException if the round ended with a dialog of another class.
        return dialog.cast(ShadowDialog.getLatestDialog());
    }

    static void touch(View v, int action) {
        // The event has the same down time and event time, is placed at (1, 1) and has no meta
        // keys.
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1, 1, 0));
    }

    /** The back arrow: the room finishes, and its pause (which Android runs next) emits exit_room. */
    protected void leave(WawaGameActivity room) {
        click(room, R.id.title_back);
        assertTrue(room.isFinishing());
        // finish() only marks the activity. The pause is called directly so its exit_room emit
        // runs, and idle() then lets it go out.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(room);
        idle();
    }
}
