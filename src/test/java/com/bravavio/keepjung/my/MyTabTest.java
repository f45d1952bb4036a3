package com.bravavio.keepjung.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.bravavio.keepjung.AppTest;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.bill.recharge.RechargeActivity;
import com.bravavio.keepjung.bill.wawa.WawaBillActivity;
import com.bravavio.keepjung.exchange.ExchangeActivity;
import com.bravavio.keepjung.games.GamePeopleInfoActivity;
import com.bravavio.keepjung.games.LocalVideoActivity;
import com.bravavio.keepjung.games.record.GameRecordActivity;
import com.bravavio.keepjung.games.record.GameRecordContentActivity;
import com.bravavio.keepjung.invite.InviteActivity;
import com.bravavio.keepjung.invite.scanneiInviter.ScannerInviterActivity;
import com.bravavio.keepjung.message.MessageActivity;
import com.bravavio.keepjung.myintegral.MyIntegralActivity;
import com.bravavio.keepjung.myintegral.get.GetFragment;
import com.bravavio.keepjung.myintegral.pay.PayFragment;
import com.bravavio.keepjung.test.GameActivity;
import com.bravavio.keepjung.ui.HomeActivity;
import com.bravavio.keepjung.ui.my.MsgContentActivity;
import com.bravavio.keepjung.ui.my.MyFragment;
import com.bravavio.keepjung.ui.my.ServiceActivity;
import com.bravavio.keepjung.ui.ranking.RankingFragment;
import com.bravavio.keepjung.user.Logistics.LogisticsActivity;
import com.bravavio.keepjung.user.feedback.FeedbackActivity;
import com.bravavio.keepjung.user.myorder.MyOrderActivity;
import com.bravavio.keepjung.user.myorder.OrderItemMessage.OrderItemActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stubserver.GameServer;

/** D1, D6 to D15: the My tab and the screens it opens, as the seed's phone user. */
public class MyTabTest extends AppTest {
    /**
     * Set by tab() on each login; pauseAndResume uses it so the home screen reloads the profile.
     */
    private HomeActivity home;

    /** From the start, logs in with the seed's phone account and opens tab (4 = My, 1 = ranking). */
    private <T extends Fragment> T tab(int index, Class<T> type) throws Exception {
        home = phoneLogin("0812345678", "pass1234");
        // The child at this index is the tab's radio button, and clicking it switches the shown
        // fragment.
        click(((RadioGroup) home.findViewById(R.id.rg_main)).getChildAt(index));
        return fragment(home, type);
    }

    private MyFragment myTab() throws Exception {
        return tab(4, MyFragment.class);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads from the window's decor view, so any view in the activity's window can be found.
     */
    private String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private void waitForText(View root, int id, String expected) {
        waitFor(expected, () -> expected.equals(text(root, id)));
    }

    private int rows(RecyclerView list) {
        // Returns 0 while the list has no adapter yet, so a wait started before the first load
        // doesn't throw.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Waits for n rows, scrolling to the end as a reader does (lists may load their next page there), until
     * the last row is laid out and no page is loading: an older page's answer would land after a refresh.
     */
    private void waitForRows(RecyclerView list, int n) {
        waitFor(n + " rows", () -> {
            // Scrolls to the last row present now; max keeps the position at 0 for an empty list.
            list.scrollToPosition(Math.max(rows(list) - 1, 0));
            frame();
            // True only when the count matches, the n-th row has a view holder and a
            // BaseQuickAdapter is not mid-load; other adapters skip that last check.
            return rows(list) == n && list.findViewHolderForAdapterPosition(n - 1) != null
                    && !(list.getAdapter() instanceof BaseQuickAdapter && ((BaseQuickAdapter<?, ?>) list.getAdapter()).isLoading());
        });
    }

    /** The row view at an adapter position, laid out. */
    private View row(RecyclerView list, int position) {
        // Scrolling and then one frame lay the row out; without them an off-screen row has no
        // holder and the next line throws NullPointerException.
        list.scrollToPosition(position);
        frame();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lets a frame pass, so pending layouts run. */
    private void frame() {
        // Advances the paused main looper's clock by 20 ms and runs what falls due, about one
        // frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Scrolls the content to its top or end, then drags a finger down (dy > 0: refresh) or up (dy < 0: load more). */
    private void pull(ViewGroup view, float dy) {
        // The first child is scrolled far past its edge, so the gesture starts at the top for a
        // refresh or at the end for load more.
        view.getChildAt(0).scrollBy(0, dy > 0 ? -100000 : 100000);
        frame();
        long t = SystemClock.uptimeMillis();
        // Starts 5 px inside the edge the finger moves away from: for dy = -200 on a 1000 px view,
        // the finger goes down at 995 and up at 795.
        float y = dy > 0 ? 5 : view.getHeight() - 5;
        // Down, move and up share the down time t and are 10 ms apart, so they read as one drag.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 5, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 5, y + dy, 0));
        idle();
    }

    private void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog has to be an androidx AlertDialog or the cast throws; its positive
        // button is tapped.
        click(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The screen goes to the background and comes back, as after another screen closes. */
    private void pauseAndResume(Activity a) {
        // Calls the lifecycle methods directly, so onResume runs again without another activity
        // opening.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        idle();
    }

    private RecyclerView pointsTab(MyIntegralActivity points, Class<? extends Fragment> tab) {
        // Finds the fragment by type among those attached to the activity; its recycleView is that
        // tab's list.
        for (Fragment f : points.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView().findViewById(R.id.recycleView);
            }
        }
        // No fragment of that type is attached yet, so the test fails and the message names the
        // type.
        throw new AssertionError("no " + tab.getSimpleName());
    }

    /** Pauses and resumes a screen whose list reloads on resume, and waits for the reload. */
    private void reloadOnResume(Activity a, RecyclerView list) {
        // The list object shown now, kept so it can be compared by reference.
        List<?> shown = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        pauseAndResume(a);
        // Done once the adapter holds a different list object, even one with the same rows; a
        // reload that kept the same list in place would not count.
        waitFor("a reload", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData() != shown);
    }

    @Test
    public void profileShowsTheUserAndIsRefreshedOnResume() throws Exception {
        MyFragment my = myTab();
        View v = my.getView();
        assertEquals("Somchai", text(v, R.id.myname_tv_myacticity));
        assertEquals("10002", text(v, R.id.userid));
        waitForText(v, R.id.currency, "500");
        assertEquals("300", text(v, R.id.integral));
        // Another screen changes the account on the server (50 points for 5 coins).
        server("score_to_coins?account=phone10002&item_id=101");
        // The home screen's resume refreshes the tab, so the new numbers are waited for.
        pauseAndResume(home);
        waitForText(v, R.id.currency, "505");
        assertEquals("250", text(v, R.id.integral));
    }

    @Test
    public void ordersPageAndOpenTracking() throws Exception {
        click(myTab().getView().findViewById(R.id.mydd));
        MyOrderActivity orders = next(MyOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.recycleView);
        SmartRefreshLayout sm = orders.findViewById(R.id.sm);
        // The first page holds 3 orders; pulling up loads the 4th, and pulling down resets the
        // list to the first page's 3.
        waitForRows(list, 3);
        pull(sm, -200);
        waitForRows(list, 4);
        assertFalse("load more ended", sm.isLoading());
        pull(sm, 200);
        waitForRows(list, 3);
        pull(sm, -200);
        waitForRows(list, 4);
        // Row 3 is the last of the 4 orders; get_my_order lists newest first, so it is the oldest
        // order.
        click(row(list, 3));
        OrderItemActivity order = next(OrderItemActivity.class);
        // The address arrives from the server after the screen opens, so it is waited for.
        waitForText(order.getWindow().getDecorView(), R.id.address, "Bangkok Bang Rak 12 Silom Road");
        RecyclerView items = order.findViewById(R.id.recycleView);
        waitForRows(items, 2);
        View last = row(items, 1);
        assertEquals("Tracking No:EX123456789TH", text(last, R.id.tv_tracking));
        // Tapping the copy icon puts only the number after the prefix on the clipboard.
        click(last.findViewById(R.id.iv_copy));
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("EX123456789TH", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("คัดลอกสำเร็จ", ShadowToast.getTextOfLatestToast());

        click(order, R.id.rl_logistics);
        LogisticsActivity tracking = next(LogisticsActivity.class);
        waitForText(tracking.getWindow().getDecorView(), R.id.logistics_num, "Thailand Post : EX123456789TH");
        assertEquals("หมายเลขใบสั่ง : 1", text(tracking, R.id.order_id));
        assertEquals("Bangkok Bang Rak 12 Silom Road", text(tracking, R.id.addr));
        assertEquals(2 + 2, ((ListView) tracking.findViewById(R.id.listView)).getCount());
    }

    @Test
    public void ordersLoadMoreAfterTheFirstPageFailed() throws Exception {
        MyFragment my = myTab();
        // The server is down before the orders screen opens, so its first page request fails.
        GameServer.stop();
        click(my.getView().findViewById(R.id.mydd));
        MyOrderActivity orders = next(MyOrderActivity.class);
        // Gives the failed request one second of wall-clock time, not of the looper's clock, to
        // end.
        long failed = System.currentTimeMillis() + 1000;
        waitFor("the first page to fail", () -> System.currentTimeMillis() > failed);
        GameServer.start();
        RecyclerView list = orders.findViewById(R.id.recycleView);
        // Load more after the failure has to bring in the 3 rows of the first page.
        pull(orders.findViewById(R.id.sm), -200);
        waitForRows(list, 3);
    }

    @Test
    public void pointsExchangeForCoins() throws Exception {
        click(myTab().getView().findViewById(R.id.myintegral));
        MyIntegralActivity points = next(MyIntegralActivity.class);
        // The points count is already there when the screen opens.
        assertEquals("300", text(points, R.id.num));
        // Points got (2 catches), then the tab of points paid (1 exchange).
        waitForRows(pointsTab(points, GetFragment.class), 2);
        ((TabLayout) points.findViewById(R.id.tablayout)).getTabAt(1).select();
        waitForRows(pointsTab(points, PayFragment.class), 1);
        click(points, R.id.exchange);
        ExchangeActivity exchange = next(ExchangeActivity.class);
        RecyclerView items = exchange.findViewById(R.id.recycleView);
        waitForRows(items, 3);
        // 180 points for 20 coins is the dearest the 300 points buy, so it is picked.
        assertTrue(((CheckBox) row(items, 1).findViewById(R.id.check)).isChecked());
        click(exchange, R.id.sure);
        confirmDialog();
        // After the confirmation, the exchange screen closes by itself once the server answers.
        waitFor("the exchange to finish", exchange::isFinishing);
        // 300 - 180 = 120 once the points screen reloads on resume.
        pauseAndResume(points);
        waitForText(points.getWindow().getDecorView(), R.id.num, "120");
    }

    @Test
    public void pointsShopWithoutItems() throws Exception {
        // Moves the three shop items to shop id 0; get_shop_data lists items by shop id, so any
        // other shop id gets none of them.
        for (String item : new String[]{"101", "102", "103"}) {
            GameServer.stored("shop_items", "item_id", item).addProperty("shop_id", "0");
        }
        click(myTab().getView().findViewById(R.id.myintegral));
        click(next(MyIntegralActivity.class), R.id.exchange);
        ExchangeActivity exchange = next(ExchangeActivity.class);
        RecyclerView items = exchange.findViewById(R.id.recycleView);
        // A set adapter means the answer was handled; the list stays empty and the screen stays
        // open.
        waitFor("the empty list", () -> items.getAdapter() != null);
        assertEquals(0, rows(items));
        assertFalse(exchange.isFinishing());
    }

    @Test
    public void bills() throws Exception {
        click(myTab().getView().findViewById(R.id.wawabill));
        WawaBillActivity bill = next(WawaBillActivity.class);
        RecyclerView list = bill.findViewById(R.id.recyclerview);
        waitForRows(list, 2);
        // get_wawa_bills lists newest first, so row 0 is the latest coin bill.
        assertEquals("30", text(row(list, 0), R.id.tv_num));

        // Opened directly by intent, not from the My tab.
        RechargeActivity recharge = start(RechargeActivity.class, new Intent(app(), RechargeActivity.class));
        RecyclerView scores = recharge.findViewById(R.id.bill);
        waitForRows(scores, 2);
        // The loading layout is hidden once the score rows have come.
        assertEquals(View.GONE, recharge.findViewById(R.id.Ly_loading).getVisibility());
        // A volume key leaves the screen open; back closes it.
        recharge.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(recharge.isFinishing());
        recharge.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(recharge.isFinishing());
    }

    @Test
    public void feedbackNeedsTextAndThanks() throws Exception {
        click(myTab().getView().findViewById(R.id.feedback));
        FeedbackActivity feedback = next(FeedbackActivity.class);
        click(feedback, R.id.subhead);
        // The empty-text check answers at once, while the thanks toast only comes after the server
        // replies.
        assertEquals("กรุณากรอกข้อมูลคำติชม", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.feedback, "The claw is too weak");
        click(feedback, R.id.subhead);
        waitForToast("ขอบคุณสำหรับข้อมูล");
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void messagesReadAndDelete() throws Exception {
        click(myTab().getView().findViewById(R.id.message));
        MessageActivity messages = next(MessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.Rc_message);
        // The 7 messages come newest first, so row 0 is message 7, which is still unread.
        waitForRows(list, 7);
        View first = row(list, 0);
        assertEquals("Holiday", text(first, R.id.tv_name));
        assertEquals(View.VISIBLE, first.findViewById(R.id.state).getVisibility());
        click(first);
        MsgContentActivity content = next(MsgContentActivity.class);
        assertEquals("Double catches this weekend.", text(content, R.id.tv_content));
        // The tap marks it read on the server in the background, before the reader comes back.
        waitFor("message 7 read", () -> server("get_message_list?account=phone10002&page=1").matches("(?s).*\"msg_id\":\"7\"[^}]*\"state\":1}.*"));
        reloadOnResume(messages, list);
        waitForRows(list, 7);
        // After the reload, the read mark is hidden with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.state).getVisibility());

        click(row(list, 0).findViewById(R.id.tv_delete));
        confirmDialog();
        // The row goes at once; the reload on resume then shows the server deleted it too, leaving
        // 6.
        waitForRows(list, 6);
        reloadOnResume(messages, list);
        waitForRows(list, 6);
        assertEquals("Points", text(row(list, 0), R.id.tv_name));
    }

    @Test
    public void inviteCodeOnlyOnce() throws Exception {
        MyFragment my = myTab();
        click(my.getView().findViewById(R.id.invite));
        InviteActivity invite = next(InviteActivity.class);
        // The account's own user id is shown as the invite code.
        assertEquals("10002", text(invite, R.id.tv_num));
        click(invite, R.id.btn_share);

        click(my.getView().findViewById(R.id.sinvite));
        ScannerInviterActivity code = next(ScannerInviterActivity.class);
        click(code, R.id.sure);
        // An empty code is refused without a request.
        assertEquals("กรุณากรอกรหัสเชิญ", ShadowToast.getTextOfLatestToast());
        type(code, R.id.et, "99999");
        click(code, R.id.sure);
        // set_invitor finds no user 99999, so this refusal comes from the server.
        waitForToast("ไม่พบผู้เชิญ");
        type(code, R.id.et, "10004");
        click(code, R.id.sure);
        waitForToast("สำเร็จ");
        assertTrue(code.isFinishing());
        // With an inviter now set, the second tap is refused on the tab itself and no screen is
        // started.
        click(my.getView().findViewById(R.id.sinvite));
        assertEquals("คุณได้ใช้สิทธิ์ไปแล้ว", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void gameRecordsAndAppeal() throws Exception {
        click(myTab().getView().findViewById(R.id.ClientLog));
        GameRecordActivity records = next(GameRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recycleView);
        waitForRows(list, 7);
        click(row(list, 0));
        GameRecordContentActivity record = next(GameRecordContentActivity.class);
        assertEquals("Brown Bear", text(record, R.id.tv_name));
        assertEquals("รวบรวมข้อมูลล้มเหลว", text(record, R.id.tv_status));
        // add_appeal stores the appeal type on the record and answers with this toast's text as
        // its errmsg.
        click(record, R.id.tv_refoun_money_1);
        waitForToast("ส่งคำร้องแล้ว");
    }

    @Test
    public void customerService() throws Exception {
        click(myTab().getView().findViewById(R.id.Ly_service));
        ServiceActivity service = next(ServiceActivity.class);
        // Only the scheme of the loaded page is checked.
        assertTrue(shadowOf((WebView) service.findViewById(R.id.wb_service)).getLastLoadedUrl().startsWith("https://"));
        click(service, R.id.btn_retun);
        assertTrue(service.isFinishing());
    }

    @Test
    public void rankingsAndAnotherPlayersCatches() throws Exception {
        RankingFragment rank = tab(1, RankingFragment.class);
        TabLayout tabs = rank.getView().findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        tabs.getTabAt(3).select();
        idle();
        // Takes the fourth page by its position in the child fragment manager; its status argument
        // is 4.
        Fragment page = rank.getChildFragmentManager().getFragments().get(3);
        assertEquals(4, page.getArguments().getInt("status"));
        RecyclerView list = page.getView().findViewById(R.id.recyclerview);
        waitForRows(list, 2);
        // Row 0 of that ranking is the phone account itself, and tapping it opens that player's
        // page.
        assertEquals("3 เหรียญ", text(row(list, 0), R.id.item_tv_dollnum));
        click(row(list, 0));
        GamePeopleInfoActivity player = next(GamePeopleInfoActivity.class);
        assertEquals("Somchai(10002)", text(player, R.id.tv_name));
        // get_other_play_records keeps only records with state 1 and puts their count in each row,
        // so 4 catches give 4 rows on a single page of 10.
        waitForText(player.getWindow().getDecorView(), R.id.tv_num, "จำนวนการคีบสำเร็จ：4ครั้ง");
        waitForRows(player.findViewById(R.id.recycleView), 4);
    }

    @Test
    public void testScreensByIntent() {
        // The macId extra is passed as a string; the test only checks that the screen stays open.
        GameActivity game = start(GameActivity.class, new Intent(app(), GameActivity.class).putExtra("macId", "1"));
        assertFalse(game.isFinishing());
        LocalVideoActivity video = start(LocalVideoActivity.class, new Intent(app(), LocalVideoActivity.class));
        assertEquals("YuYu", text(video, R.id.tv_Toolbar));
        // The video view is set to the class's static videoUrl.
        assertEquals(LocalVideoActivity.videoUrl, shadowOf((VideoView) video.findViewById(R.id.videoView)).getVideoURIString());
    }
}
