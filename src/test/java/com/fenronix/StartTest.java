/*
 * Tests the splash screen TransitionAcitivity: a new user sees the intro and joins, while a
 * logged-in user is sent straight to MainActivity. In both cases the splash loads six hot items
 * into AppConfig. The second test also builds a new MyApplication on the running one's base
 * context to show that the login survives a restart.
 */
package com.fenronix;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.fenronix.views.activity.MainActivity;
import com.fenronix.views.activity.TransitionAcitivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StartTest extends StandInTestBase {

    @Test
    public void newUserSeesTheIntroAndJoinOpensTheMainScreen() {
        TransitionAcitivity splash = Robolectric.buildActivity(TransitionAcitivity.class).setup().get();
        // The hot items arrive with the server's reply; the seed data has six.
        waitFor(() -> AppConfig.hotItems.size() > 0);
        assertEquals(6, AppConfig.hotItems.size());
        assertTrue(visible(splash.findViewById(R.id.layout_ll)));
        // Nothing is started yet, because a new user stays on the intro until tv_join is tapped.
        assertNull(nextStarted(splash));

        click(splash, R.id.tv_join);
        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // the hot tab shows the hot info the splash fetched
        assertEquals("今日精选", text(HomeTest.page(start(next), 0).getView(), R.id.tv_hot_info));
    }

    @Test
    public void loggedInUserGoesStraightToTheMainScreen() {
        login("1001");
        // the user is kept across starts: an application created again reads it back
        MyApplication restarted = new MyApplication();
        // attachBaseContext is protected, so it is called reflectively; the new application then
        // reads the stored user in onCreate.
        ReflectionHelpers.callInstanceMethod(ContextWrapper.class, restarted, "attachBaseContext",
                ReflectionHelpers.ClassParameter.from(Context.class, app().getBaseContext()));
        restarted.onCreate();
        assertEquals("sk-1001", restarted.getUserInfo().getSessionKey());

        TransitionAcitivity splash = Robolectric.buildActivity(TransitionAcitivity.class).setup().get();
        // For a logged-in user the splash finishes itself with no tap, once the hot data has
        // loaded.
        waitFor(() -> splash.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertEquals(6, AppConfig.hotItems.size());
    }
}
