/*
 * Drives MyInfoEditorActivity over user 1001. Each field opens its own screen, and that screen's
 * result is fed back to the editor. The editor then saves to the server, updates the application's
 * user and sends a local broadcast, which this test counts. Each change is checked three ways: the
 * editor's text, the server's record read back, and the application's user. Other tests cover
 * CitySelectActivity's hot-city buttons, and the avatar change through a popup, ACTION_PICK and a
 * crop screen.
 */
package com.fenronix;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.fenronix.api.JsonParser;
import com.fenronix.model.UserInfo;
import com.fenronix.views.activity.CitySelectActivity;
import com.fenronix.views.activity.MyInfoEditorActivity;
import com.fenronix.views.fragment.MyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.function.Consumer;

import static com.fenronix.PhotoPickTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing the profile, and the user-update broadcast it sends. */
public class ProfileTest extends StandInTestBase {

    /**
     * Counts the ACTION_USER_UPDATE broadcasts seen by the receiver that editor() registers. JUnit
     * creates a new instance for every test, so each test starts from 0.
     */
    private int broadcasts;

    /** The editor over user 1001, with the "user" extra its code reads; counts MyFragment's broadcasts. */
    private Activity editor() throws Exception {
        UserInfo user = fullUser(app(), "1001");
        // The receiver is registered before the editor starts, so no broadcast from the editor is
        // missed.
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts++;
            }
        }, new IntentFilter(MyFragment.ACTION_USER_UPDATE));
        // The user comes from fullUser, so the editor opens with every field the server holds.
        return start(new Intent(app(), MyInfoEditorActivity.class).putExtra("user", user));
    }

    private static UserInfo onServer() {
        // Reads the server's record directly, apart from the application's copy, to prove the save
        // reached the server.
        return JsonParser.parseUser(call("user_detail", "user_id", "1001"));
    }

    /** Taps view id (0: none), lets the user act on the screen started and hands its result back. */
    private static Activity edit(Activity editor, int id, Consumer<Activity> action) throws Exception {
        if (id != 0) {
            click(editor, id);
        }
        Intent started = nextStarted(editor);
        Activity screen = start(started);
        action.accept(screen);
        // The child screen must finish itself after the action; its result is only handed back
        // once it has.
        assertTrue(screen.isFinishing());
        shadowOf(editor).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return screen;
    }

    private static Consumer<Activity> typing(String text) {
        return screen -> {
            type(screen, R.id.et_content, text);
            click(screen, R.id.tv_finish);
        };
    }

    @Test
    public void editsNameHonourAndCity() throws Exception {
        Activity editor = editor();
        assertEquals("林小雨", text(editor, R.id.tv_name));
        assertEquals("城市摄影大赛一等奖 五年人像经验", text(editor, R.id.tv_honor));

        // unchanged text gives no result
        assertEquals(Activity.RESULT_CANCELED, shadowOf(edit(editor, R.id.tv_name, typing("林小雨"))).getResultCode());
        edit(editor, R.id.tv_name, typing("小雨"));
        assertEquals("小雨", text(editor, R.id.tv_name));
        // The one real change so far gives exactly one broadcast.
        waitFor(() -> broadcasts == 1);
        assertEquals("小雨", onServer().getNickname());
        assertEquals("小雨", app().getUserInfo().getNickname());
        // After a change the editor sets its own result code to 2.
        assertEquals(2, shadowOf(editor).getResultCode());

        edit(editor, R.id.tv_honor, screen -> {
            // The honours that the editor shows joined by a space reach the edit screen one per
            // line.
            assertEquals("城市摄影大赛一等奖\n五年人像经验", text(screen, R.id.et_content));
            typing("摄影金奖\n十年经验").accept(screen);
        });
        waitFor(() -> broadcasts == 2);
        // The server stores the typed line break as the two characters backslash and n.
        assertEquals("摄影金奖\\n十年经验", onServer().getHonor());

        // a province from the list, then its city; the back key and the city list both return to the provinces
        edit(editor, R.id.tv_address, screen -> {
            Runnable province = () -> {
                // Row 3 of the province list opens its cities. Idling the main looper runs the
                // posted work that shows them.
                click(row(screen.findViewById(R.id.recycler), 3), R.id.tv);
                shadowOf(Looper.getMainLooper()).idle();
            };
            province.run();
            screen.onBackPressed();
            province.run();
            ((CitySelectActivity) screen).onResult(0, null);
            shadowOf(Looper.getMainLooper()).idle();
            province.run();
            // Row 1 of the city list picks the city. The screen closes with province 浙江 and city
            // 宁波.
            click(row(screen.findViewById(R.id.recycler), 1), R.id.tv);
        });
        assertEquals("宁波", text(editor, R.id.tv_address));
        waitFor(() -> broadcasts == 3);
        assertEquals("浙江", onServer().getProvince());
        assertEquals("宁波", onServer().getCity());
        assertEquals("宁波", app().getUserInfo().getCity());
    }

    @Test
    public void hotCitiesGiveTheirProvinceAndCity() {
        int[] buttons = {R.id.bt1, R.id.bt2, R.id.bt3, R.id.bt4};
        String[] places = {"北京 北京", "上海 上海", "广东 广州", "广东 深圳"};
        for (int i = 0; i < 4; i++) {
            // A fresh activity is built for each button, since every tap sets the result and ends
            // that screen.
            Activity cities = Robolectric.buildActivity(CitySelectActivity.class).setup().get();
            click(cities, buttons[i]);
            // The result is read straight from the activity after the tap, with no further screen
            // in between.
            Intent result = shadowOf(cities).getResultIntent();
            assertEquals(places[i], result.getStringExtra("province") + " " + result.getStringExtra("city"));
        }
    }

    @Test
    public void changesTheAvatar() throws Exception {
        media();
        Uri photo = addImage("Camera", "me.png");
        Activity editor = editor();
        click(editor, R.id.layout_icon);
        // Row 0 of the popup's list starts ACTION_PICK to choose from the album.
        row(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.recycler), 0).performClick();
        Intent pick = nextStarted(editor);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The returned content uri is resolved through the Media provider's DATA column into a
        // file path. That path is handed to the crop screen as "path".
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(path("Camera", "me.png"), shadowOf(editor).peekNextStartedActivity().getStringExtra("path"));

        // Passing id 0 skips the tap, because the crop screen has already been started by the pick
        // result.
        edit(editor, 0, crop -> click(crop, R.id.fab_cut));
        // Cropping writes cover.png into PhotoSelection.IMAGE_DIR before the upload.
        assertTrue(new File(PhotoSelection.IMAGE_DIR, "cover.png").length() > 0);
        waitFor(() -> broadcasts == 1);
        String avatar = onServer().getAvatarURL();
        // The server's avatar url lies under AppConfig.serverUrl + "/files/Avatar", and the
        // application's user carries the same url.
        assertTrue(avatar, avatar.startsWith(AppConfig.serverUrl + "/files/Avatar"));
        assertEquals(avatar, app().getUserInfo().getAvatarURL());
    }
}
