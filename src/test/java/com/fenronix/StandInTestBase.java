/*
 * Base for the Robolectric tests. Before each test it starts a fresh StandInServer on a free port,
 * points AppConfig at that server, and clears the cached hot data so nothing carries over between
 * tests. waitFor spins the main looper until a condition holds, because the server's replies
 * arrive on other threads; most other helpers build on it. row, text and click find views inside
 * screens and lists, start builds a screen from an intent, and call posts to the server directly
 * as another client would.
 */
package com.fenronix;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenronix.model.UserInfo;
import com.fenronix.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in on a free port of 127.0.0.1 and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTestBase {

    /**
     * Set anew before every test; subclasses use its base URL to build expected links.
     */
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which getBaseUrl then reports.
        server = new StandInServer(0);
        server.start();
        AppConfig.serverUrl = server.getBaseUrl();
        // The AppConfig fields are static and outlive a test, so hot items fetched in one test
        // would otherwise show in the next.
        AppConfig.hotItems.clear();
        AppConfig.hotInfo = null;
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
        // The limit is ten seconds. The condition is tested before any waiting, so one that
        // already holds returns after a single idle.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Idling runs what the replies posted to the main thread; the short sleep gives the
            // delivering threads time to post.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs work posted together with whatever made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Intent nextStarted(Activity activity) {
        // Removes the intent from Robolectric's queue, so each started screen is returned once; it
        // returns null when none is queued.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits until the screen has started another (after the server's reply) and returns its intent. */
    protected static Intent waitForNextStarted(Activity screen) {
        // peek keeps the intent queued while waiting, so nextStarted can still return it.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return nextStarted(screen);
    }

    /** Starts the screen the intent names. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) {
        try {
            // The class is looked up by the intent's component name, so the intent must name one;
            // setup takes the screen through its lifecycle until it is visible.
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text of the TextView with that id inside the view. */
    protected static String text(View view, int id) {
        // The cast requires that the id names a TextView in the view's tree.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The title of the screen's toolbar (id toolbar). */
    protected static String title(Activity screen) {
        return ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString();
    }

    /** Clicks the screen's view with that id. */
    protected static void click(Activity screen, int id) {
        click(screen.getWindow().getDecorView(), id);
    }

    /** Clicks the view with that id inside the view. */
    protected static void click(View view, int id) {
        view.findViewById(id).performClick();
    }

    /** Taps the button of the latest AlertDialog and runs the main looper. */
    protected static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling runs whatever the button's handler posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the text into the screen's EditText with that id. */
    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Lays the view out on a 1080x1920 screen and returns it. */
    protected static <T extends View> T layOut(T view) {
        // EXACTLY specs force 1080x1920 whatever the view's own layout parameters ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** The view of the list's row: scrolls to it, lays the list out (where no window does) and waits for the row. */
    protected static View row(RecyclerView list, int position) {
        // Scrolling and then idling lets a list with a window bind the row itself; only a list
        // still asking for layout is laid out by hand.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        if (list.isLayoutRequested()) {
            layOut(list);
        }
        // The row may bind only after a reply or a later pass, hence the wait before reading its
        // holder.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The number of rows of the screen's list (id recycler). */
    protected static int count(Activity screen) {
        return ((RecyclerView) screen.findViewById(R.id.recycler)).getAdapter().getItemCount();
    }

    /** Posts an act to the stand-in directly (as another client would; key, value, ...) and returns its reply. */
    protected static String call(String act, String... params) {
        try {
            StringBuilder form = new StringBuilder();
            // params alternate key and value and must have an even count; only values are
            // URL-encoded. For example ("title", "a b") becomes "title=a+b".
            for (int i = 0; i < params.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            // The act goes in the query string and the encoded form goes in the POST body.
            HttpURLConnection c = (HttpURLConnection) new URL(AppConfig.serverUrl + "/entry.php?act=" + act).openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            try (InputStream in = c.getInputStream()) {
                // The "\\A" delimiter makes next return the whole reply as one token.
                return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    protected static void waitForToast(String text) {
        // Only the latest toast is compared, so this returns at once if that toast already has the
        // text.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Pulls the screen's list (id swipeRefreshLayout) down, as a finger does: the layout spins and asks its listener. */
    protected static void pull(Activity screen) {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) screen.findViewById(R.id.swipeRefreshLayout);
        // setRefreshing only shows the spinner and does not call the listener, so the listener is
        // read from the private mListener field and called directly.
        swipe.setRefreshing(true);
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static boolean visible(View view) {
        // Only VISIBLE counts as true; INVISIBLE and GONE are both false.
        return view.getVisibility() == View.VISIBLE;
    }
}
