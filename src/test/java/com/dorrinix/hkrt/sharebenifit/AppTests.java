/*
 * Base class for the app's tests. Each test gets the shared BackendServer reset, opens activities
 * through open so they are tracked, and has every opened activity torn down newest first
 * afterwards. Helpers poll with waitFor, which runs the main looper between checks, instead of
 * assuming a reply has already arrived; the toast, home and start helpers all build on it.
 */
package com.dorrinix.hkrt.sharebenifit;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dorrinix.hkrt.sharebenifit.base.MyApplication;
import com.dorrinix.hkrt.sharebenifit.req.LoginReq;
import com.dorrinix.hkrt.sharebenifit.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Runs the app under Robolectric against the backend stand-in, reset to its seed for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTests {
    /**
     * Set before each test to the same shared instance, so state left by one test is cleared only
     * by reset.
     */
    protected BackendServer server;
    /**
     * Controllers of the activities opened in this test, in the order they were opened, for
     * closeScreens.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void resetServer() throws Exception {
        server = BackendServer.shared();
        server.reset();
    }

    @After
    public void closeScreens() {
        // Walks newest first, so an activity opened on top is destroyed before the one beneath it.
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup drives the activity through create, start, post-create, resume and visible, so the
        // returned activity is already on screen.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    protected <T extends Activity> T open(Class<T> type) {
        // Builds an explicit intent for type within the test application.
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Logs in as the seed's user, as LoginActivity does. */
    protected void login() {
        // blockingFirst waits on the test thread for the login reply, and getData gives the token;
        // saving it under "token" is what HttpModule's interceptor sends with later requests.
        String token = MyApplication.getAppComponent().getDataHelper().login(new LoginReq("13800000000", "123456")).blockingFirst().getData();
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", token);
    }

    /** Lets the main looper run the replies that arrive until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 300 rounds, each with a 10 ms sleep, give about three seconds or more before the test
        // fails.
        for (int i = 0; i < 300; i++) {
            // Runs queued main-thread work, such as reply handling posted there, before each
            // check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        // Reached only when the condition was false in every round.
        fail("timed out");
    }

    protected static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected MainActivity openHome() throws InterruptedException {
        MainActivity main = open(MainActivity.class);
        // The home screen counts as loaded once tv_new1 holds any text.
        waitFor(() -> text(main, R.id.tv_new1).length() > 0);
        return main;
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Removes and returns the next recorded started intent, or null when none is left, so each
     * call uses one up.
     */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until a screen of the type is started, skipping the others, and gives its intent. */
    protected static Intent waitForStart(Class<?> type) throws InterruptedException {
        Intent[] started = new Intent[1];
        // Each poll takes one started intent and drops it unless it targets type; the array cell
        // lets the lambda hand the match back to this method.
        waitFor(() -> (started[0] = nextStarted()) != null && type.getName().equals(started[0].getComponent().getClassName()));
        return started[0];
    }
}
