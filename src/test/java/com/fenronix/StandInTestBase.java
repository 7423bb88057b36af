package com.fenronix;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenronix.model.UserInfo;
import com.fenronix.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in on a free port of 127.0.0.1 and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTestBase {

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(0);
        server.start();
        AppConfig.serverUrl = server.getBaseUrl();
        AppConfig.hotItems.clear();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    /** Logs in a user of the seed data (ids 1001..1005, session keys sk-<id>). */
    protected UserInfo login(String userId) {
        UserInfo user = new UserInfo();
        user.setUserId(userId);
        user.setSessionKey("sk-" + userId);
        app().setUserInfo(user);
        return user;
    }

    /** Runs the main looper until the condition holds (the server's replies arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static boolean visible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
