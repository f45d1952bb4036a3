package com.bravavio.keepjung;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bravavio.keepjung.games.CattleGameWebActivity;
import com.bravavio.keepjung.games.WawaDetailsActivity;
import com.bravavio.keepjung.games.WawaGameActivity;
import com.bravavio.keepjung.inner_browser.InnerBrowserActivity;
import com.bravavio.keepjung.pay.PayActivity;
import com.bravavio.keepjung.ui.HomeActivity;
import com.bravavio.keepjung.ui.free.FreeFragment;
import com.bravavio.keepjung.ui.free.bean.FreeBean;
import com.bravavio.keepjung.ui.main.MainFragment;
import com.bravavio.keepjung.ui.main.MeanContentActivity;
import com.bravavio.keepjung.ui.mywawa.MyWawaFragment;
import com.bravavio.keepjung.ui.ranking.RankingFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.GameServer;

/** B1 to B9: the home tabs, the lobby (index, machine grid, categories, details, H5, share, cards), free zone and doll shop. */
public class LobbyTest extends AppTest {

    /** B1: tabs switch fragments; the pay tab and the coin label open the pay screen; Back twice exits. */
    @Test
    public void tabsPayAndBackTwice() throws Exception {
        HomeActivity home = guestLogin();
        RadioGroup tabs = home.findViewById(R.id.rg_main);
        click(tabs.getChildAt(1));
        assertTrue(lobby(home).isHidden());
        assertFalse(fragment(home, RankingFragment.class).isHidden());
        click(tabs.getChildAt(3));
        started(PayActivity.class);
        returnTo(home);
        assertEquals(0, tabs.getCheckedRadioButtonId());
        assertFalse(lobby(home).isHidden());
        click(lobby(home).getView().findViewById(R.id.RL_pay));
        started(PayActivity.class);

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        waitForToast("กดอีกครั้งเพื่อออกจากโปรแกรม");
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
    }

    /** B1: the home screen recreated (as on rotation) shows one page per tab; the old lobby gets no more events. */
    @Test
    public void recreatedHomeKeepsOnePagePerTab() throws Exception {
        click(launch(), R.id.login_tourist);
        ActivityController<HomeActivity> controller = nextController(HomeActivity.class);
        MainFragment old = lobby(controller.get());
        controller.recreate();
        idle();
        HomeActivity home = controller.get();
        click(((RadioGroup) home.findViewById(R.id.rg_main)).getChildAt(1));
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            assertEquals(page.toString(), !(page instanceof RankingFragment), page.isHidden());
        }
        assertFalse(EventBus.getDefault().isRegistered(old));
    }

    /** B2: coins, categories (one tap opens the list once, also after a reload) and the banner. */
    @Test
    public void indexShowsCoinsCategoriesAndBanner() throws Exception {
        HomeActivity home = guestLogin();
        View lobby = lobby(home).getView();
        RecyclerView categories = categories(lobby);
        assertEquals("100", text(lobby, R.id.tv_wawabi));
        assertNull(home.getFragmentManager().findFragmentByTag("Getcardconins"));
        RecyclerView.Adapter<?> first = categories.getAdapter();
        click(lobby.findViewById(R.id.iv_refresh));
        waitFor("the index again", () -> categories.getAdapter() != first);
        click(cell(categories, 1));
        Intent list = started(MeanContentActivity.class);
        assertEquals("Cartoon", list.getStringExtra("name"));
        assertEquals("2", list.getStringExtra("classid"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        ViewPager banner = (ViewPager) ((ViewGroup) lobby.findViewById(R.id.banner_guide_content)).getChildAt(0);
        click(banner.getChildAt(0));
        InnerBrowserActivity browser = next(InnerBrowserActivity.class);
        assertEquals("New dolls", text(browser.getWindow().getDecorView(), R.id.tv_Toolbar));
        assertTrue(shadowOf((WebView) browser.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/notice"));
    }

    /** B3: pages 1 to 3, state and price labels, maintenance dialog, refresh, room. */
    @Test
    public void machineGridPagesStatesAndRefresh() throws Exception {
        HomeActivity home = guestLogin();
        MainFragment lobby = lobby(home);
        RecyclerView grid = grid(lobby);
        View free = cell(grid, 1);
        assertEquals("Brown Bear", text(free, R.id.name));
        assertEquals("ตู้ว่าง", text(free, R.id.tv_gametype));
        assertEquals("10 เหรียญ/ครั้ง", text(free, R.id.price));
        assertEquals("มีผู้เล่นอยู่", text(cell(grid, 3), R.id.tv_gametype));
        waitFor("page 2", () -> grid.getAdapter().getItemCount() >= 7);
        View broken = cell(grid, 4);
        assertEquals("การบำรุงรักษา", text(broken, R.id.tv_gametype));
        click(broken);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(text(dialog.getWindow().getDecorView(), R.id.tv_content).isEmpty());
        click(dialog.findViewById(R.id.iv_cancle));
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        cell(grid, 6);
        waitFor("page 3", () -> grid.getAdapter().getItemCount() == 8);
        assertEquals("Brown Bear 2", text(cell(grid, 7), R.id.name));

        reload(grid, () -> click(lobby.getView().findViewById(R.id.iv_refresh)));
        assertPagesInOrder(grid);
        cell(grid, 3);
        waitFor("page 2 again", () -> data(grid).size() >= 6);
        assertPagesInOrder(grid);
        reload(grid, lobby::onRefresh);
        assertPagesInOrder(grid);
        click(cell(grid, 1));
        Intent room = started(WawaGameActivity.class);
        assertEquals("mac001", room.getStringExtra("mac_add"));
        assertEquals(1, room.getIntExtra("mac_id", 0));
        assertEquals(10, room.getExtras().get("pirce"));
    }

    /** B3: a refresh that the server answers with an HTTP error other than 404 or 500 (here 502) ends the spinner. */
    @Test
    public void refreshAnsweredWithHttpErrorEndsTheSpinner() throws Exception {
        MainFragment lobby = lobby(guestLogin());
        RecyclerView grid = grid(lobby);
        waitFor("the pages to load", () -> !((BaseQuickAdapter<?, ?>) grid.getAdapter()).isLoading());
        GameServer.stop();
        HttpServer gateway = HttpServer.create(new InetSocketAddress(GameServer.HOST, GameServer.HTTP_PORT), 0);
        gateway.createContext("/", exchange -> {
            exchange.sendResponseHeaders(502, -1);
            exchange.close();
        });
        gateway.start();
        try {
            SwipeRefreshLayout pull = lobby.getView().findViewById(R.id.sw_home);
            pull.setRefreshing(true);
            lobby.onRefresh();
            waitFor("the spinner to stop", () -> !pull.isRefreshing());
        } finally {
            gateway.stop(0);
        }
    }

    /** B4: a category's grid; a machine under maintenance only toasts, a free one opens the room. */
    @Test
    public void categoryListOpensTheRoom() throws Exception {
        HomeActivity home = guestLogin();
        click(cell(categories(lobby(home).getView()), 1));
        MeanContentActivity list = next(MeanContentActivity.class);
        assertEquals("Cartoon", text(list.getWindow().getDecorView(), R.id.tv_Toolbar));
        RecyclerView grid = list.findViewById(R.id.recyclerview);
        waitFor("the category's machines", () -> grid.getAdapter().getItemCount() == 2);
        assertEquals("Duck", text(cell(grid, 1), R.id.name));
        click(cell(grid, 1));
        waitForToast("การบำรุงรักษาเครื่อง...");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        reload(grid, list::onRefresh);
        click(cell(grid, 0));
        Intent room = started(WawaGameActivity.class);
        assertEquals("mac003", room.getStringExtra("mac_add"));
        assertEquals(15, room.getExtras().get("pirce"));
    }

    /** B5: details of a machine: balance, price, name, images; then on to the room with an int price. */
    @Test
    public void detailsLeadToTheRoom() throws Exception {
        HomeActivity home = guestLogin();
        click(cell(grid(lobby(home)), 2).findViewById(R.id.tv_babydetails));
        WawaDetailsActivity details = next(WawaDetailsActivity.class);
        View screen = details.getWindow().getDecorView();
        assertEquals("Pink Rabbit", text(screen, R.id.tv_waname));
        assertEquals("  20 เหรียญ/ครั้ง", text(screen, R.id.tv_wawab));
        assertEquals("  เหรียญคงเหลือ:100", text(screen, R.id.tv_balance));
        RecyclerView images = details.findViewById(R.id.Rc_Detailimg);
        waitFor("the detail image", () -> images.getAdapter().getItemCount() == 2);
        click(details, R.id.btn_Gotocatch);
        Intent room = started(WawaGameActivity.class);
        assertEquals("mac002", room.getStringExtra("mac_add"));
        assertEquals(20, room.getExtras().get("pirce"));
        assertTrue(details.isFinishing());
    }

    /** B6: an H5 machine gets its URL from the server and opens the web game; its JS tops up and goes back. */
    @Test
    public void h5MachineOpensTheWebGame() throws Exception {
        HomeActivity home = guestLogin();
        RecyclerView grid = grid(lobby(home));
        cell(grid, 3);
        waitFor("page 2", () -> grid.getAdapter().getItemCount() >= 7);
        click(cell(grid, 5));
        CattleGameWebActivity game = next(CattleGameWebActivity.class);
        WebView web = game.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("h5game?macid=5&account=guest10001") && url.endsWith("&version=newpackage"));
        ((CattleGameWebActivity.JsInteraction1) shadowOf(web).getJavascriptInterface("android1")).kTopup();
        started(PayActivity.class);
        ((CattleGameWebActivity.JsInteraction) shadowOf(web).getJavascriptInterface("android")).back();
        assertTrue(game.isFinishing());
    }

    /** B7: the share icon and the Facebook button share the app's links. */
    @Test
    public void shareTheApp() throws Exception {
        View lobby = lobby(guestLogin()).getView();
        click(lobby.findViewById(R.id.iv_share));
        click(lobby.findViewById(R.id.fb_share));
        List<String> shared = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ShareDialog")) {
            shared.add(item.msg);
        }
        assertEquals(Arrays.asList("shared https://play.google.com/store/apps/details?id=com.bravavio.keepjung",
                "shared https://www.baidu.com"), shared);
    }

    /** B8: a held week card (given here, as billing answers unpaid) is offered after login and claimed once. */
    @Test
    public void weekCardIsOfferedAndClaimedOnce() throws Exception {
        JsonObject user = GameServer.stored("users", "account", "phone10002");
        for (String key : new String[]{"wc_state", "card_state", "week_card_state"}) {
            user.addProperty(key, "1");
        }
        HomeActivity home = phoneLogin("0812345678", "pass1234");
        waitFor("the card dialog", () -> home.getFragmentManager().findFragmentByTag("Getcardconins") != null);
        View card = ((DialogFragment) home.getFragmentManager().findFragmentByTag("Getcardconins")).getView();
        assertFalse(card.findViewById(R.id.btn_getMonthCard).isEnabled());
        click(card.findViewById(R.id.btn_getWeekCard));
        waitForToast("Ka โจว20เหรียญทองจะประสบความสำเร็จ");
        returnTo(home);
        View lobby = lobby(home).getView();
        waitFor("the new balance", () -> "520".equals(text(lobby, R.id.tv_wawabi)));
        click(card.findViewById(R.id.btn_getWeekCard));
        waitForToast("เหรียญทองไม่สามารถรวบรวมกาโจว");
    }

    /** B9: the free zone (hosted in the home screen) and the doll shop tab fragment load their lists. */
    @Test
    public void freeZoneAndDollShopLoad() throws Exception {
        HomeActivity home = phoneLogin("0812345678", "pass1234");
        FreeFragment free = FreeFragment.newInstance();
        home.getSupportFragmentManager().beginTransaction().add(R.id.fl_content, free).commitNow();
        RecyclerView freeList = free.getView().findViewById(R.id.recyclerview);
        waitFor("the free zone", () -> freeList.getAdapter().getItemCount() == 1);
        click(cell(freeList, 0));
        Intent room = started(WawaGameActivity.class);
        assertEquals("mac006", room.getStringExtra("mac_add"));
        assertEquals(1, room.getIntExtra("classify", 0));

        MyWawaFragment shop = fragment(home, MyWawaFragment.class);
        home.getSupportFragmentManager().beginTransaction().show(shop).commitNow();
        RecyclerView dolls = shop.getView().findViewById(R.id.recyclerview);
        waitFor("the first page of dolls", () -> dolls.getAdapter().getItemCount() >= 4);
        // The seed's phone user holds no card: none is offered.
        assertNull(home.getFragmentManager().findFragmentByTag("Getcardconins"));
    }

    private MainFragment lobby(HomeActivity home) {
        return fragment(home, MainFragment.class);
    }

    private RecyclerView grid(MainFragment lobby) {
        RecyclerView grid = lobby.getView().findViewById(R.id.recyclerview);
        waitFor("page 1 of the machines", () -> grid.getAdapter().getItemCount() >= 4);
        return grid;
    }

    private static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /**
     * Refreshes once no page is loading (an older page's answer would land after the refresh) and waits
     * for page 1 to replace the list (setNewData sets a new list); binding its last row may load more.
     */
    private void reload(RecyclerView list, Runnable refresh) {
        waitFor("the pages to load", () -> !((BaseQuickAdapter<?, ?>) list.getAdapter()).isLoading());
        List<?> shown = data(list);
        refresh.run();
        waitFor("page 1 again", () -> data(list) != shown);
    }

    /** The lobby grid holds the machines from page 1 on, each once and in the server's order. */
    private void assertPagesInOrder(RecyclerView grid) {
        List<String> macs = new ArrayList<>();
        for (Object machine : data(grid)) {
            macs.add(((FreeBean) machine).getMac_addr());
        }
        List<String> all = Arrays.asList("mac001", "mac002", "mac003", "mac004", "mac005", "mac006", "mac007");
        assertTrue(macs.toString(), macs.size() >= 3 && macs.equals(all.subList(0, Math.min(macs.size(), 7))));
    }

    private RecyclerView categories(View lobby) {
        RecyclerView categories = lobby.findViewById(R.id.headview_recyclerview);
        waitFor("the categories", () -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 3);
        return categories;
    }

    /** Scrolls the list to the row (as the user does; binding the last row asks for the next page) and returns it. */
    private View cell(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The app started an activity of this class (not run here); returns its intent. */
    /** The user comes back to the screen from another one. */
    private void returnTo(Activity activity) {
        getInstrumentation().callActivityOnPause(activity);
        getInstrumentation().callActivityOnResume(activity);
        idle();
    }

    private static String text(View parent, int id) {
        TextView view = parent.findViewById(id);
        assertNotNull(view);
        return view.getText().toString();
    }
}
