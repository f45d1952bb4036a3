package com.bravavio.keepjung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.bravavio.keepjung.network.MyApi;
import com.bravavio.keepjung.ui.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import stubserver.GameServer;

/** Drives the app the way a user does: from its launcher, against the game-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Robolectric creates the app (which connects its socket) before @Before: the server must be up first. */
    @BeforeClass
    public static void startServerFirst() {
        GameServer.start();
    }

    @Before
    public void startServer() throws Exception {
        GameServer.start();
        GameServer.reset();
    }

    @After
    public void closeActivities() {
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
        // The app's process ends with the test: its socket closes and its service stops listening.
        TestSampleApplicationLike host = (TestSampleApplicationLike) RuntimeEnvironment.getApplication();
        if (host.service != null) {
            host.service.get().closeSocket(null);
            host.service.destroy();
        }
    }

    protected Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the app's launcher activity, as tapping its icon does. */
    protected Activity launch() throws Exception {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        return controller(type, intent).get();
    }

    private <T extends Activity> ActivityController<T> controller(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        idle();
        return controller;
    }

    /** Waits for the app to start an activity, checks its class and starts it. */
    protected <T extends Activity> T next(Class<T> type) {
        return nextController(type).get();
    }

    /** Like next(), but hands back the controller that drives the screen's lifecycle. */
    protected <T extends Activity> ActivityController<T> nextController(Class<T> type) {
        return controller(type, started(type));
    }

    /** Waits for the app to start an activity and checks its class; the intent is not started here. */
    protected Intent started(Class<?> type) {
        waitFor("a started " + type.getSimpleName(),
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The home screen's fragment of this type. */
    protected <T extends Fragment> T fragment(HomeActivity home, Class<T> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected void click(View view) {
        assertNotNull(view);
        view.performClick();
        idle();
    }

    protected void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** From the start, logs in as the seed's guest and returns the home screen. */
    protected HomeActivity guestLogin() throws Exception {
        click(launch(), R.id.login_tourist);
        return next(HomeActivity.class);
    }

    /** From the start, logs in with a phone number and password and returns the home screen. */
    protected HomeActivity phoneLogin(String mobile, String password) throws Exception {
        Activity login = launch();
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_pwd, password);
        click(login, R.id.tv_confirm);
        return next(HomeActivity.class);
    }

    /** What the server stand-in answers now (its state as the app's screens fetch it). */
    protected static String server(String path) {
        try (InputStream in = new URL(MyApi.PREFIX + path).openStream(); Scanner answer = new Scanner(in, "UTF-8")) {
            return answer.useDelimiter("\\A").next();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
