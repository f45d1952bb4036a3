/*
 * Each test starts at the launcher through AppTest's helpers, presses views by id, and checks the
 * outcome in two places: what the app persisted through UserSaveDate and what GameServer reports.
 * Local form checks are asserted right after a click, because click idles the main looper.
 * Anything that needs a server answer is polled with waitFor or waitForToast. The accounts used
 * are the guest (guest10001), 0812345678 with pass1234 (phone10002) and 0899999999 with poor1234
 * (userid 10003).
 */
package com.bravavio.keepjung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.bravavio.keepjung.ui.HomeActivity;
import com.bravavio.keepjung.user.UserSaveDate;
import com.bravavio.keepjung.user.login.ForgetPasswordActivity;
import com.bravavio.keepjung.user.login.LoginActivity;
import com.bravavio.keepjung.user.login.RegisterActivity;
import com.bravavio.keepjung.user.login.RegisterSuccessActivity;
import com.bravavio.keepjung.user.login.UserLoginActivity;
import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.GameServer;

/** A2..A10: guest, phone, register, reset, Facebook, LINE and umeng login, UserLoginActivity, logout. */
public class AccountTest extends AppTest {
    /**
     * The toast for an empty field, expected both with no fields filled and with only the phone
     * filled.
     */
    private static final String FILL_IN = "กรุณาใส่ข้อมูลให้ครบถ้วน";

    private static String stored(String key) {
        return UserSaveDate.getSaveDate().getDate(key);
    }

    /** Waits for the home screen to have stored the profile the server holds under this name. */
    private void waitForProfile(String name) {
        // Polls up to waitFor's 30-second limit, since the profile is stored after a network
        // answer on another thread.
        waitFor("the profile of " + name, () -> name.equals(stored("name")));
    }

    private void assertNothingStarted() {
        // Idling first lets any start posted to the main looper be recorded; intents already taken
        // by next() do not count.
        idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void guestLoginStoresTheProfileAndLogsTheSocketIn() throws Exception {
        guestLogin();
        waitForProfile("Guest 10001");
        assertEquals("guest10001", stored("account"));
        assertEquals("10001", stored("userid"));
        // The socket login is a separate step from the stored profile, so it gets its own wait.
        waitFor("the socket login", () -> GameServer.loggedIn("10001"));
    }

    @Test
    public void phoneLoginOpensHome() throws Exception {
        phoneLogin("0812345678", "pass1234");
        // Checked without waiting: the account is stored by the time home has started, while the
        // profile and coins come later.
        assertEquals("phone10002", stored("account"));
        waitForProfile("Somchai");
        assertEquals("500", stored("coins"));
    }

    @Test
    public void phoneLoginWantsBothFieldsAndTheRightPassword() throws Exception {
        Activity login = launch();
        click(login, R.id.tv_confirm);
        assertEquals(FILL_IN, ShadowToast.getTextOfLatestToast());
        // Clearing the latest toast makes the next assertion prove that a new toast was shown, not
        // the first one again.
        ShadowToast.reset();
        type(login, R.id.et_phone, "0812345678");
        click(login, R.id.tv_confirm);
        assertEquals(FILL_IN, ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_pwd, "wrong123");
        click(login, R.id.tv_confirm);
        // The wrong password is rejected only by the server, so the toast is awaited rather than
        // asserted at once.
        waitForToast("เบอร์โทรหรือรหัสผ่านไม่ถูกต้อง");
        assertNothingStarted();
    }

    @Test
    public void registerCreatesTheAccountAndOpensHome() throws Exception {
        click(launch(), R.id.tv_register);
        RegisterActivity register = next(RegisterActivity.class);
        type(register, R.id.et_phone, "0811112222");
        click(register, R.id.tv_yzm);
        // The sent-code toast appears within click's idle, before any code is typed; 123456 is the
        // code the server accepts.
        assertEquals("ส่งรหัสยืนยันตัวตนแล้ว", ShadowToast.getTextOfLatestToast());
        type(register, R.id.etyzm, "123456");
        type(register, R.id.et_pwd, "new12345");
        type(register, R.id.et_rqpwd, "new12345");
        type(register, R.id.et_name, "Nok");
        click(register, R.id.tv_confirm);
        click(next(RegisterSuccessActivity.class), R.id.tv_confirm);
        next(HomeActivity.class);
        waitForProfile("Nok");
        // A new account starts with 50 coins.
        assertEquals("50", stored("coins"));
    }

    @Test
    public void registerChecksItsFieldsAndATakenPhone() throws Exception {
        click(launch(), R.id.tv_register);
        RegisterActivity register = next(RegisterActivity.class);
        // The local checks fire one at a time in this order: phone, code, matching passwords, game
        // name. Each is asserted right away.
        click(register, R.id.tv_yzm);
        assertEquals("กรุณากรอกเบอร์โทร", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_phone, "0812345678");
        click(register, R.id.tv_confirm);
        assertEquals("กรุณากรอกรหัสยืนยันตัวตน", ShadowToast.getTextOfLatestToast());
        type(register, R.id.etyzm, "123456");
        type(register, R.id.et_pwd, "new12345");
        type(register, R.id.et_rqpwd, "other123");
        click(register, R.id.tv_confirm);
        assertEquals("การยืนยันรหัสผ่านไม่ตรงกัน", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_rqpwd, "new12345");
        click(register, R.id.tv_confirm);
        assertEquals("กรุณากรอกชื่อในเกม", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_name, "Nok");
        click(register, R.id.tv_confirm);
        // Only the taken phone needs the server, so only this toast is awaited.
        waitForToast("เบอร์โทรนี้ถูกใช้แล้ว");
        assertNothingStarted();
    }

    @Test
    public void forgotPasswordSetsANewPasswordThatLogsIn() throws Exception {
        click(launch(), R.id.tv_forgetpassword);
        ForgetPasswordActivity reset = next(ForgetPasswordActivity.class);
        type(reset, R.id.et_phone, "0812345678");
        click(reset, R.id.tv_yzm);
        type(reset, R.id.et_pwd, "fresh123");
        type(reset, R.id.et_rqpwd, "fresh124");
        // With the code empty and the passwords differing, the code check comes first.
        click(reset, R.id.tv_confirm);
        assertEquals("กรุณากรอกรหัสยืนยันตัวตน", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.etyzm, "654321");
        click(reset, R.id.tv_confirm);
        assertEquals("การยืนยันรหัสผ่านไม่ตรงกัน", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_rqpwd, "fresh123");
        click(reset, R.id.tv_confirm);
        // 654321 passes the local checks but the server rejects it; 123456 is accepted and closes
        // the screen.
        waitForToast("รหัสยืนยันตัวตนไม่ถูกต้อง");
        type(reset, R.id.etyzm, "123456");
        click(reset, R.id.tv_confirm);
        waitFor("the reset screen to close", reset::isFinishing);
        // The new password logs in to the same profile.
        phoneLogin("0812345678", "fresh123");
        waitForProfile("Somchai");
    }

    @Test
    public void facebookLoginOnAFreshInstallCreatesTheAccount() throws Exception {
        click(launch(), R.id.facelogin);
        next(HomeActivity.class);
        waitForProfile("Facebook User");
        // A new account's id starts with "acc", and the socket then logs in under whatever userid
        // was stored.
        assertTrue(stored("account").startsWith("acc"));
        waitFor("the socket login", () -> GameServer.loggedIn(stored("userid")));
    }

    @Test
    public void lineLoginCreatesTheAccount() throws Exception {
        Activity login = launch();
        click(login, R.id.linelogin);
        // Plays the system's part: the LINE screen is built from the intent the login screen
        // started, and its result code and intent are handed back to the login screen.
        ShadowActivity shadow = shadowOf(login);
        Intent started = shadow.getNextStartedActivity();
        Activity line = Robolectric.buildActivity(LineAuthenticationActivity.class, started).setup().get();
        shadow.receiveResult(started, shadowOf(line).getResultCode(), shadowOf(line).getResultIntent());
        next(HomeActivity.class);
        waitForProfile("LINE User");
        assertTrue(stored("account").startsWith("acc"));
    }

    @Test
    public void umengLoginCreatesTheAccountAndOpensHome() throws Exception {
        Activity login = launch();
        click(login, R.id.login);
        next(HomeActivity.class);
        waitForProfile("local-facebook-user");
        // This login also finishes the login screen behind home.
        assertTrue(login.isFinishing());
    }

    @Test
    public void userLoginScreenTogglesThePasswordAndChecksItsFormat() throws Exception {
        UserLoginActivity screen = start(UserLoginActivity.class, new Intent());
        View button = screen.findViewById(R.id.btn_login);
        EditText password = screen.findViewById(R.id.edit_password);
        // The button stays disabled until both fields hold text. "abcdefg" enables it but fails
        // the format check on click.
        assertFalse(button.isEnabled());
        type(screen, R.id.edit_phone, "0812345678");
        type(screen, R.id.edit_password, "abcdefg");
        assertTrue(button.isEnabled());
        click(button);
        assertEquals("密码格式不对", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.iv_pasconceal);
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // A second tap restores the password mask.
        click(screen, R.id.iv_pasconceal);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        type(screen, R.id.edit_password, "");
        assertFalse(button.isEnabled());
        // The password first, then the phone number.
        type(screen, R.id.edit_phone, "");
        type(screen, R.id.edit_password, "abcdefg");
        assertFalse(button.isEnabled());
        type(screen, R.id.edit_phone, "0812345678");
        // Filling the phone last re-enables the button, so changes to both fields are watched.
        assertTrue(button.isEnabled());
        click(screen, R.id.tv_forgetpassword);
        next(ForgetPasswordActivity.class);
        // Each link starts its own screen, and next() takes one intent at a time, so the order is
        // checked too.
        click(screen, R.id.tv_RegisterNow);
        next(RegisterActivity.class);
    }

    @Test
    public void logoutClearsTheUserAndClosesTheSocketUntilTheNextLogin() throws Exception {
        HomeActivity home = phoneLogin("0899999999", "poor1234");
        waitFor("the socket login", () -> GameServer.loggedIn("10003"));
        RadioGroup tabs = home.findViewById(R.id.rg_main);
        click(tabs.getChildAt(4));
        click(home, R.id.exit_login);
        Activity login = next(LoginActivity.class);
        assertTrue(home.isFinishing());
        // Logout leaves an account value of "mile" but removes userid.
        assertEquals("mile", stored("account"));
        assertNull(stored("userid"));
        // The game settings stay.
        assertTrue(UserSaveDate.getSaveDate().getGameSetting("isGameVideo"));
        assertEquals(5, UserSaveDate.getSaveDate().getGameInt("effectVolume"));
        waitFor("the socket to close", () -> !GameServer.loggedIn("10003"));
        // ScoketServer's heartbeat stops with the socket: it does not reconnect.
        int before = GameServer.connections();
        // Advances the main looper's clock by 20 seconds so that any delayed heartbeat or
        // reconnect would run, then sleeps one real second for work off the main thread. An
        // unchanged connection count shows there was no reconnect.
        for (int second = 0; second < 20; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        Thread.sleep(1000);
        assertEquals(before, GameServer.connections());
        assertNothingStarted();
        assertNull(stored("userid"));
        assertFalse(GameServer.loggedIn("10003"));
        // The next login opens the socket again.
        click(login, R.id.login_tourist);
        // login_tourist is the guest login, so the socket comes back under userid 10001.
        next(HomeActivity.class);
        waitFor("the socket login", () -> GameServer.loggedIn("10001"));
    }
}
