/*
 * Launches the splash activity, waits until the hot items are loaded, taps join and starts the
 * activity the splash launched next. It then waits until the home tab bar has more than the four
 * fixed tabs, lays out the window and prints every visible, non-empty text in depth-first order.
 */
package com.fenronix;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenronix.views.activity.TransitionAcitivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start (README): the launcher activity under Robolectric against the backend stand-in on this
 * machine, as a new user runs it: the splash, "join", then the main screen, printed as its texts.
 * Run by name only (`-Dtest=AppStart`); the plain test run leaves it out.
 */
public class AppStart extends StandInTestBase {

    @Test
    public void start() {
        Activity splash = Robolectric.buildActivity(TransitionAcitivity.class).setup().get();
        // The join tap waits for this loading, so the next screen starts with the hot items
        // already loaded.
        waitFor(() -> AppConfig.hotItems.size() > 0);
        click(splash, R.id.tv_join);
        Intent next = nextStarted(splash);
        Activity main = start(next);
        TabLayout tabs = (TabLayout) main.findViewById(R.id.home_tab);
        waitFor(() -> tabs.getTabCount() > 4);
        View root = layOut(main.getWindow().getDecorView());
        System.out.println("Screen reached: " + main.getClass().getSimpleName() + " (server " + server.getBaseUrl() + ")");
        print(root);
    }

    /**
     * The whole subtree of a hidden view is skipped, since isShown is also false for the children
     * of a hidden parent.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
