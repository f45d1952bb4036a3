/*
 * Robolectric tests of the shop screen, which opens from the home screen's radio tab at index 3:
 * coin packages and week or month cards. openShop logs in as a guest, opens the shop and waits for
 * the list. It then runs one frame so the rows are laid out, because row and text read bound rows
 * by their adapter position. Each test clicks, then waits on visibility, toasts, dialogs or
 * started activities. Every payment path ends not paid, and the coin balance is left as it was.
 * The offer-text test changes GameServer's stored shop_items before login, so the same shop lists
 * six rows instead of three.
 */
package com.bravavio.keepjung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.keepjung.pay.AliPayActivity;
import com.bravavio.keepjung.pay.PayActivity;
import com.bravavio.keepjung.ui.HomeActivity;
import com.bravavio.keepjung.ui.pay.MonthDialogFragment;
import com.bravavio.keepjung.ui.pay.WeeksDialogFragment;
import com.bravavio.keepjung.wxapi.WXEntryActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.GameServer;

/** E1, E2 (E3 in RoomPanelsTest): recharge and week/month cards, each paid through a billing stand-in that answers unpaid. */
public class PayTest extends AppTest {

    /** From the start: guest login, then the home tab 3 opens the shop, which lists shopid 2. */
    private PayActivity openShop() throws Exception {
        HomeActivity home = guestLogin();
        click(((RadioGroup) home.findViewById(R.id.rg_main)).getChildAt(3));
        PayActivity pay = next(PayActivity.class);
        RecyclerView list = pay.findViewById(R.id.recycleView);
        // Both checks are needed: the adapter is set before the server's list arrives, and rows
        // exist only once it holds exactly the three items of shop 2.
        waitFor("the shop list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // The RecyclerView creates and binds rows only during layout. Without this frame, row()
        // would find no views and return null.
        frame();
        return pay;
    }

    /** Lets the next frame's layout run (the list binds its rows then). */
    private void frame() {
        // The main looper is paused under Robolectric, so its clock is moved 100 ms ahead. That
        // runs the posted tasks due in that time, including layout passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private View row(PayActivity pay, int i) {
        // findViewByPosition only returns rows that are currently laid out. It gives null for
        // positions scrolled off screen or not yet bound, so callers first run frame().
        return ((RecyclerView) pay.findViewById(R.id.recycleView)).getLayoutManager().findViewByPosition(i);
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void rechargePicksOnePackageAndTheWebPageEndsNotPaid() throws Exception {
        PayActivity pay = openShop();
        // The balance at the start. The same value is checked after the unpaid order, to prove
        // nothing was credited.
        assertEquals("100", text(pay.getWindow().getDecorView(), R.id.tv_wawabi));
        assertEquals("300 coins", text(row(pay, 1), R.id.check));
        assertEquals("159  บาท", text(row(pay, 1), R.id.item_money));
        WebView web = pay.findViewById(R.id.webView);
        // Paying before any package is picked only shows a toast, and the payment WebView stays
        // hidden.
        click(pay, R.id.tv_pay);
        waitForToast("กรุณาเลือกแพ็กเกจ");
        assertEquals(View.GONE, web.getVisibility());

        click(row(pay, 0).findViewById(R.id.check1));
        // Picking a second package unchecks the first: after both clicks only row 1's check2 is
        // checked. The loop checks every on-screen row, which works because the three rows fill
        // positions 0 to 2.
        click(row(pay, 1).findViewById(R.id.check1));
        frame();
        RecyclerView list = pay.findViewById(R.id.recycleView);
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(i == 1, ((CheckBox) row(pay, i).findViewById(R.id.check2)).isChecked());
        }

        click(pay, R.id.tv_pay);
        waitFor("the payment page", () -> web.getVisibility() == View.VISIBLE);
        // The pay button builds an order and loads the server's payment page, with the order id in
        // the query string.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("pay_page?orderid="));

        // The dialog showing now is kept, so the wait below can tell when a newer one appears.
        Dialog before = ShadowDialog.getLatestDialog();
        // Going back closes the payment page and asks the server for the order's state. The server
        // answers not paid, and a dialog shows that message.
        pay.onBackPressed();
        waitFor("the payment state", () -> ShadowDialog.getLatestDialog() != before);
        assertEquals("ล้มเหลวอีก", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message));
        assertEquals(View.GONE, web.getVisibility());
        assertEquals("100", text(pay.getWindow().getDecorView(), R.id.tv_wawabi));
    }

    @Test
    public void offerTextFollowsTheRowsPackageWhenRowsAreReused() throws Exception {
        // The points shop's packages join this shop: six rows, the first and two more without an offer text.
        for (String item : new String[]{"101", "102", "103"}) {
            // Moving items 101 to 103 into shop 2 adds their three rows to its three, giving the
            // six counted below.
            GameServer.stored("shop_items", "item_id", item).addProperty("shop_id", "2");
        }
        GameServer.stored("shop_items", "item_id", "101").addProperty("desc", "");
        HomeActivity home = guestLogin();
        click(((RadioGroup) home.findViewById(R.id.rg_main)).getChildAt(3));
        PayActivity pay = next(PayActivity.class);
        RecyclerView list = pay.findViewById(R.id.recycleView);
        waitFor("the shop list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);
        // Down to the end and back up, a little at a time.
        for (int dy : new int[]{40, -40}) {
            for (int step = 0; step < 30; step++) {
                list.scrollBy(0, dy);
                frame();
                for (int c = 0; c < list.getChildCount(); c++) {
                    View row = list.getChildAt(c);
                    // The row's package name is the assertion message, so a failure names the
                    // package that was bound with the wrong visibility.
                    assertEquals(text(row, R.id.check), text(row, R.id.item_tv_yh).isEmpty() ? View.GONE : View.VISIBLE,
                            row.findViewById(R.id.item_ll_layout).getVisibility());
                }
            }
        }
    }

    @Test
    public void weekCardByWeChatAndMonthCardByAlipayEndUnpaid() throws Exception {
        PayActivity pay = openShop();
        click(pay, R.id.Rl_weekcard);
        // The card dialog is added with a fragment transaction. Running pending transactions
        // commits it now, so the lookup by tag "card" finds it.
        pay.getFragmentManager().executePendingTransactions();
        DialogFragment week = (DialogFragment) pay.getFragmentManager().findFragmentByTag("card");
        assertTrue(week instanceof WeeksDialogFragment);
        assertEquals("¥ 59", text(week.getView(), R.id.tv_howmuchweek));
        // The week card is paid through WXEntryActivity. Its cancel result shows the
        // errcode_cancel toast and finishes that activity.
        click(week.getView().findViewById(R.id.btn_purchasenow));
        Activity wx = next(WXEntryActivity.class);
        waitForToast(pay.getString(R.string.errcode_cancel));
        assertTrue(wx.isFinishing());

        // Rl_alipay picks the other payment way before the month card is opened, so its purchase
        // starts AliPayActivity instead.
        click(pay, R.id.Rl_alipay);
        click(pay, R.id.Rl_monthcard);
        pay.getFragmentManager().executePendingTransactions();
        DialogFragment month = (DialogFragment) pay.getFragmentManager().findFragmentByTag("card");
        assertTrue(month instanceof MonthDialogFragment);
        assertEquals("¥ 199", text(month.getView(), R.id.tv_mchowmuch));
        click(month.getView().findViewById(R.id.btn_purchasenow));
        Activity ali = next(AliPayActivity.class);
        waitForToast("支付失败");
        assertTrue(ali.isFinishing());
    }
}
