/*
 * Robolectric tests that drive the doll screens end to end as a logged-in phone user against the
 * stub GameServer, using the login, click, wait and server helpers inherited from AppTest. They
 * cover the My dolls tab, exchanging dolls for coins, shipping dolls to a chosen address, the
 * shipping rules, failures, and the address book. Small helpers find views inside bound list rows
 * or outside any list, read and answer the latest dialog, and pass a finished screen's result back
 * to its caller. Tests that leave a screen behind drive its lifecycle by hand through an
 * ActivityController, so callbacks arrive in Android's order.
 */
package com.bravavio.keepjung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.bravavio.keepjung.delivery_address.DeliveryAddressActivity;
import com.bravavio.keepjung.delivery_address.checkadress.CheckAddressActivity;
import com.bravavio.keepjung.trophy.Exchange.ExchangeActivity;
import com.bravavio.keepjung.trophy.TrophyActivity;
import com.bravavio.keepjung.trophy.net_result.Trophy;
import com.bravavio.keepjung.trophy.shipments.ShipmentsActivity;
import com.bravavio.keepjung.ui.HomeActivity;
import com.bravavio.keepjung.ui.my.MyFragment;
import com.bravavio.keepjung.ui.mydoll.MydollFragment;
import com.bravavio.keepjung.user.login.LoginActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.GameServer;

/** D2-D5 as phone10002 (7 kinds of dolls, 2 addresses): my dolls, exchange, shipping, addresses. */
public class DollsTest extends AppTest {
    /**
     * Toast expected when exchange or shipping is tapped before any doll is ticked.
     */
    private static final String NOTHING_SELECTED = "กรุณาเลือกรายการตุ๊กตาที่ต้องการ";
    /**
     * Toast expected when an address is saved with a required field blank, in both the add screen
     * and the edit form.
     */
    private static final String EMPTY_FIELDS = "ชื่อ โทรศัพท์ พื้นที่ และที่อยู่ไม่สามารถว่างเปล่า";

    @Test
    public void myDollsTabPagesToTheEndSelectsAndRefreshes() throws Exception {
        HomeActivity home = phoneLogin("0812345678", "pass1234");
        click(((RadioGroup) home.findViewById(R.id.rg_main)).getChildAt(2));
        MydollFragment tab = fragment(home, MydollFragment.class);
        RecyclerView list = tab.getView().findViewById(R.id.recyclerview);
        waitFor("the catch count", () -> "จำนวนการจับตุ๊กตาได้:11".equals(
                ((TextView) tab.getView().findViewById(R.id.num)).getText().toString()));
        List<Trophy> dolls = scrollToEnd(list, 7);
        assertEquals("Dino", dolls.get(6).getName());
        list.scrollToPosition(0);
        // The adapter counts one row more than the data list (7 dolls reach position 7 in the
        // shipping test), so row 1 ticks a doll, which then becomes the fragment's only saved
        // entry.
        click(row(list, 1, R.id.checkbox));
        assertTrue(((CheckBox) row(list, 1, R.id.checkbox)).isChecked());
        assertEquals("Brown Bear", tab.save.get(0).getName());

        tab.onRefresh(); // what the pull-down gesture calls
        // A refresh installs a new data list for page 1, so a reference inequality is the signal
        // that the reload landed.
        waitFor("page 1 again", () -> dolls(list) != dolls);
        assertTrue(tab.save.isEmpty());
        // The refresh must clear the selection in both places, the save list and the bound
        // checkbox.
        assertFalse(((CheckBox) row(list, 1, R.id.checkbox)).isChecked());

        // A doll ticked before logout is not selected for the next player.
        click(row(list, 1, R.id.checkbox));
        click(((RadioGroup) home.findViewById(R.id.rg_main)).getChildAt(4));
        click(home, R.id.exit_login);
        // The guest's dolls tab must start with an empty save list even though a doll was ticked
        // under the previous login.
        click(next(LoginActivity.class), R.id.login_tourist);
        HomeActivity guest = next(HomeActivity.class);
        click(((RadioGroup) guest.findViewById(R.id.rg_main)).getChildAt(2));
        assertTrue(fragment(guest, MydollFragment.class).save.isEmpty());
    }

    @Test
    public void exchangeDollsForCoins() throws Exception {
        TrophyActivity trophies = myDolls();
        RecyclerView list = trophies.findViewById(R.id.recyclerview);
        click(row(list, 1, R.id.checkbox));
        click(row(list, 2, R.id.checkbox));
        // own() is used because list rows also carry views with this id (exchange rows hold
        // R.id.exchange), and own() never looks inside a RecyclerView.
        click(own(trophies, R.id.exchange));
        ExchangeActivity exchange = next(ExchangeActivity.class);
        RecyclerView rows = exchange.findViewById(R.id.recycleView);
        // Total for the two ticked dolls at their starting quantities; after one sum tap on each
        // row it reads 100.
        assertEquals("รวม:70", ((TextView) own(exchange, R.id.num)).getText().toString());
        click(row(rows, 0, R.id.sum));
        click(row(rows, 1, R.id.sum));
        assertEquals("รวม:100", ((TextView) own(exchange, R.id.num)).getText().toString());
        assertEquals("2", rowText(rows, 0, R.id.exchange));
        // Back from the background, the quantities and the total stay.
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(exchange);
        assertEquals("2", rowText(rows, 0, R.id.exchange));

        click(exchange, R.id.sure);
        assertEquals("จำนวนตุ๊กตาที่แลก = 3\nจำนวนเหรียญที่ได้รับ = 100", dialogMessage());
        answer(DialogInterface.BUTTON_POSITIVE);
        waitForToast("แลกสำเร็จ");
        // The exchange screen finishes with a result, which the dolls screen needs before it
        // reloads.
        result(exchange, trophies);
        waitFor("the list without the exchanged dolls", () -> "Cat Cushion".equals(dolls(list).get(0).getName()));
        // The stub's raw JSON is checked by substring for the new coin balance.
        assertTrue(server("get_user_info?account=phone10002").contains("\"coins\":600,"));
    }

    @Test
    public void shipDollsToAPickedAddressKeepingQuantities() throws Exception {
        TrophyActivity trophies = myDolls();
        RecyclerView list = trophies.findViewById(R.id.recyclerview);
        scrollToEnd(list, 7);
        // Rows 6 and 7 are only reachable after scrollToEnd has loaded every page.
        click(row(list, 6, R.id.checkbox));
        click(row(list, 7, R.id.checkbox));
        click(own(trophies, R.id.shipments));
        // The positive button of the dialog shown after tapping shipments is what opens
        // ShipmentsActivity.
        answer(DialogInterface.BUTTON_POSITIVE);
        // The controller is kept so the shipping screen can be stopped and restarted by hand while
        // the address picker is in front.
        ActivityController<ShipmentsActivity> shipping = nextController(ShipmentsActivity.class);
        ShipmentsActivity ship = shipping.get();
        waitFor("the default address", () -> "Somchai".equals(text(ship, R.id.name)));
        RecyclerView rows = ship.findViewById(R.id.recycleView);
        click(row(rows, 1, R.id.sum));
        assertEquals("2", rowText(rows, 1, R.id.exchange));

        click(ship, R.id.RL_address);
        shipping.pause().stop();
        ActivityController<CheckAddressActivity> picker = nextController(CheckAddressActivity.class);
        RecyclerView addresses = picker.get().findViewById(R.id.address);
        waitFor("the addresses", () -> addresses.getAdapter() != null && addresses.getAdapter().getItemCount() == 2);
        // Picking the second address finishes the picker with that address as its result.
        click(row(addresses, 1, R.id.addres_item));
        shipping.restart();
        result(picker.get(), ship);
        shipping.resume();
        assertEquals("Somchai Office", text(ship, R.id.name));
        // The quantity raised before opening the picker must survive the round trip.
        assertEquals("2", rowText(rows, 1, R.id.exchange));

        click(ship, R.id.sure);
        waitFor("the postage quote", () -> "ค่าจัดส่งฟรี".equals(dialogMessage()));
        answer(DialogInterface.BUTTON_POSITIVE);
        waitForToast("เราได้รับคำสั่งจัดส่งเป็นที่เรียบร้อยแล้ว");
        List<Trophy> before = dolls(list);
        result(ship, trophies);
        waitFor("the list reloaded", () -> dolls(list) != before);
        // After shipping, the reloaded list holds five entries, the last being the keychain.
        assertEquals("Free Keychain", scrollToEnd(list, 5).get(4).getName());
        assertTrue(server("get_my_order?account=phone10002&page=1").contains(
                "\"ord_id\":5,\"user_id\":\"10002\",\"addr\":\"Chiang Mai Mueang 5 Nimman Road\""));
    }

    @Test
    public void shippingRulesSelectionQuantityLimitsDefaultAddressAndPostage() throws Exception {
        // Seeds a third address and makes address 2 the default, so the shipping screen must show
        // address 2 rather than the first one.
        server("add_address?account=phone10002&addr=Phuket%20Patong%201&name=Beach&tel=0800000000");
        server("set_addr_default?account=phone10002&addrid=2");
        TrophyActivity trophies = myDolls();
        click(own(trophies, R.id.exchange));
        assertEquals(NOTHING_SELECTED, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        Dialog before = ShadowDialog.getLatestDialog();
        click(own(trophies, R.id.shipments));
        assertEquals(NOTHING_SELECTED, ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());

        RecyclerView list = trophies.findViewById(R.id.recyclerview);
        click(row(list, 1, R.id.checkbox));
        // The first visit reads the addresses from the server, the second the ones kept since.
        for (int visit = 0; visit < 2; visit++) {
            click(own(trophies, R.id.shipments));
            answer(DialogInterface.BUTTON_POSITIVE);
            ShipmentsActivity ship = next(ShipmentsActivity.class);
            waitFor("the default address", () -> "Somchai Office".equals(text(ship, R.id.name)));
            // Finishing lets the next tap start a fresh ShipmentsActivity that reads its addresses
            // anew.
            ship.finish();
        }
        click(own(trophies, R.id.shipments));
        answer(DialogInterface.BUTTON_POSITIVE);
        ShipmentsActivity ship = next(ShipmentsActivity.class);
        RecyclerView rows = ship.findViewById(R.id.recycleView);
        // At quantity 1 a sub tap is refused with the minimum toast; the second sum tap below hits
        // the maximum, so the count stays at 2.
        click(row(rows, 0, R.id.sub));
        assertEquals("ปริมาณต่ำสุดที่เป็นหนึ่ง", ShadowToast.getTextOfLatestToast());
        click(row(rows, 0, R.id.sum));
        click(row(rows, 0, R.id.sum));
        assertEquals("ถึงจำนวนสูงสุดแล้ว", ShadowToast.getTextOfLatestToast());
        assertEquals("2", rowText(rows, 0, R.id.exchange));
        click(ship, R.id.sure);
        waitFor("the postage quote", () -> "ค่าจัดส่ง 30 เหรียญ".equals(dialogMessage()));
    }

    @Test
    public void refusedOrFailedShippingAndExchangeAreToldAndTheScreenStays() throws Exception {
        // With both seeded addresses deleted, the shipping screen has none, and confirming is
        // refused with the choose-address toast.
        server("delete_address?account=phone10002&addrid=1");
        server("delete_address?account=phone10002&addrid=2");
        TrophyActivity trophies = myDolls();
        click(row(trophies.findViewById(R.id.recyclerview), 1, R.id.checkbox));
        click(own(trophies, R.id.shipments));
        answer(DialogInterface.BUTTON_POSITIVE);
        ShipmentsActivity ship = next(ShipmentsActivity.class);
        click(ship, R.id.sure);
        waitFor("the postage quote", () -> "ค่าจัดส่ง 30 เหรียญ".equals(dialogMessage()));
        answer(DialogInterface.BUTTON_POSITIVE);
        waitForToast("กรุณาเลือกที่อยู่");
        assertFalse(ship.isFinishing());
        ship.finish();

        click(own(trophies, R.id.exchange));
        ExchangeActivity exchange = next(ExchangeActivity.class);
        // Renames the account in the stub's stored user record, after which the exchange is
        // answered with the login toast checked below.
        GameServer.stored("users", "account", "phone10002").addProperty("account", "signed-out");
        click(exchange, R.id.sure);
        answer(DialogInterface.BUTTON_POSITIVE);
        waitForToast("กรุณาเข้าสู่ระบบ");
        assertFalse(exchange.isFinishing());
        // With the stub stopped, the next request fails at the network level and the network toast
        // is shown instead.
        GameServer.stop();
        click(exchange, R.id.sure);
        answer(DialogInterface.BUTTON_POSITIVE);
        waitForToast("ตัดการเชื่อมต่อเครือข่าย กรุณาเปิดเครือข่าย");
        assertFalse(exchange.isFinishing());
    }

    @Test
    public void addEditSetDefaultAndDeleteAddresses() throws Exception {
        myTabRow(R.id.address);
        ActivityController<CheckAddressActivity> addresses = nextController(CheckAddressActivity.class);
        CheckAddressActivity book = addresses.get();
        click(book, R.id.subhead);
        addresses.pause().stop();
        DeliveryAddressActivity add = next(DeliveryAddressActivity.class);
        click(add, R.id.save);
        assertEquals(EMPTY_FIELDS, ShadowToast.getTextOfLatestToast());
        pickArea(add, 0);
        assertEquals("กรุงเทพมหานครบางรักสีลม", text(add, R.id.area));
        type(add, R.id.et_name, "Mali");
        type(add, R.id.et_phone, "0811111111");
        type(add, R.id.address_c, "99 Rama IV");
        click(add, R.id.save);
        // The add screen finishes only once the save has succeeded.
        waitFor("the new address saved", add::isFinishing);
        addresses.restart().resume();
        RecyclerView rows = book.findViewById(R.id.address);
        waitFor("3 addresses", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        assertEquals("กรุงเทพมหานครบางรักสีลม 99 Rama IV", rowText(rows, 2, R.id.place));

        // Edit: empty name refused, cancel sends nothing, a kept area stays, a picked one replaces it.
        click(row(rows, 0, R.id.change));
        // The edit form lives in the address book itself and is prefilled; an area kept from the
        // server shows with a trailing space.
        assertEquals("Bangkok ", text(book, R.id.area));
        assertEquals("Bang Rak 12 Silom Road", text(book, R.id.address_c));
        type(book, R.id.name, "");
        ShadowToast.reset();
        click(book, R.id.save);
        assertEquals(EMPTY_FIELDS, ShadowToast.getTextOfLatestToast());
        click(book, R.id.cancle);
        // Cancel hides the edit form without sending anything.
        assertEquals(View.GONE, book.findViewById(R.id.change).getVisibility());
        click(row(rows, 0, R.id.change));
        type(book, R.id.phone, "0822222222");
        click(book, R.id.save);
        waitFor("the edited phone", () -> "0822222222".equals(rowText(rows, 0, R.id.phone)));
        // Only the phone was edited, so the place text must be unchanged.
        assertEquals("Bangkok Bang Rak 12 Silom Road", rowText(rows, 0, R.id.place));
        click(row(rows, 2, R.id.change));
        // Choosing wheel entry 1 replaces the area that was kept.
        pickArea(book, 1);
        click(book, R.id.save);
        waitFor("the edited area", () -> "กรุงเทพมหานครบางรักสุริยวงศ์ 99 Rama IV".equals(
                rowText(rows, 2, R.id.place)));

        click(row(rows, 1, R.id.ischeck));
        waitFor("the new default", () -> "ที่อยู่จัดส่ง".equals(rowText(rows, 1, R.id.ischeck)));
        assertTrue(((CheckBox) row(rows, 1, R.id.ischeck)).isChecked());
        // Only one address stays checked as the default after the switch.
        assertFalse(((CheckBox) row(rows, 0, R.id.ischeck)).isChecked());
        click(row(rows, 0, R.id.dele));
        waitFor("the address deleted", () -> rows.getAdapter().getItemCount() == 2);
        assertEquals("Somchai Office", rowText(rows, 0, R.id.name));
        String held = server("get_address?account=phone10002");
        // After deleting row 0, the server still holds the new default with state 1 and no Silom
        // address.
        assertTrue(held.contains("\"addr\":\"Chiang Mai Mueang 5 Nimman Road\",\"state\":1"));
        assertFalse(held.contains("Silom"));
    }

    /** From the start: log in, open the My tab and tap its row. */
    private void myTabRow(int id) throws Exception {
        HomeActivity home = phoneLogin("0812345678", "pass1234");
        click(((RadioGroup) home.findViewById(R.id.rg_main)).getChildAt(4));
        click(fragment(home, MyFragment.class).getView().findViewById(id));
    }

    private TrophyActivity myDolls() throws Exception {
        // The mywawa row opens TrophyActivity; waiting for at least 3 dolls ensures page 1 is
        // bound before rows are tapped.
        myTabRow(R.id.mywawa);
        TrophyActivity trophies = next(TrophyActivity.class);
        waitFor("my dolls", () -> dolls(trophies.findViewById(R.id.recyclerview)).size() >= 3);
        return trophies;
    }

    /** Hands a finished screen's result to the screen that started it, as Android does. */
    private void result(Activity done, Activity caller) {
        assertTrue(done.isFinishing());
        // The intent carries the finished screen's class, which the shadow matches against the
        // caller's pending startActivityForResult to recover the request code; idle() then runs
        // the work the result posts.
        shadowOf(caller).receiveResult(new Intent(caller, done.getClass()),
                shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        idle();
    }

    @SuppressWarnings("unchecked")
    private List<Trophy> dolls(RecyclerView list) {
        // Returns the adapter's live data list; callers compare it by identity to spot a reload.
        return ((BaseQuickAdapter<Trophy, ?>) list.getAdapter()).getData();
    }

    /**
     * Scrolls down until the last page has arrived and the page its last row asks for has been answered
     * (an answer landing after a reload would be taken for page 1).
     */
    private List<Trophy> scrollToEnd(RecyclerView list, int expected) {
        // Each poll scrolls to the last row, since binding it asks for the next page; waiting
        // stops only when the count matches, that row is bound and no load is running.
        waitFor(expected + " dolls", () -> {
            int last = list.getAdapter().getItemCount() - 1;
            list.scrollToPosition(last);
            return dolls(list).size() == expected && list.findViewHolderForAdapterPosition(last) != null
                    && !((BaseQuickAdapter<?, ?>) list.getAdapter()).isLoading();
        });
        return dolls(list);
    }

    /** The view with this id in the list's row at position, scrolled into view. */
    private View row(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        // idle() lets layout bind the row; a position that is still unbound makes the next line
        // throw.
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The screen's own view with this id, not one in a list row. */
    private View own(Activity activity, int id) {
        // Starting from the decor view also covers views outside the content area, such as a
        // toolbar.
        return own(activity.getWindow().getDecorView(), id);
    }

    private View own(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        // Depth-first in child order, stopping at the first match; non-ViewGroups and RecyclerView
        // subtrees are not searched.
        for (int i = 0; view instanceof ViewGroup && !(view instanceof RecyclerView) && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = own(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position, id)).getText().toString();
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null while no dialog is showing, so waitFor keeps polling until the quote dialog
        // appears.
        return dialog == null || !dialog.isShowing() ? null
                : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private void answer(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The screens may show either the androidx or the platform AlertDialog; both take the same
        // DialogInterface button constants.
        click(dialog instanceof androidx.appcompat.app.AlertDialog
                ? ((androidx.appcompat.app.AlertDialog) dialog).getButton(button)
                : ((android.app.AlertDialog) dialog).getButton(button));
    }

    /** Taps the area field until the picker opens (the provinces load in the background), turns the
     * last wheel to area, and confirms. */
    private void pickArea(Activity screen, int area) {
        Dialog before = ShadowDialog.getLatestDialog();
        waitFor("the area picker", () -> {
            click(screen, R.id.area);
            // A picker counts as opened only when the latest dialog is a different object from the
            // one captured before the taps.
            return ShadowDialog.getLatestDialog() != before;
        });
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        // Wheels are collected in tree order, so index 2 is the third and last wheel.
        wheels.get(2).setValue(area);
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    private void wheels(View view, List<NumberPicker> found) {
        // A NumberPicker is collected without searching its own children.
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
