/*
 * Opens the main screen, switches to the fragment tagged "my" and sees the logged-out name. It
 * then logs in through LoginActivity with a fresh SMS code. Without reopening, the same fragment
 * must then show the user's name and city.
 */
package com.fenronix;

import android.support.v4.app.Fragment;

import com.fenronix.views.activity.LoginActivity;
import com.fenronix.views.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The "my" page shows the user and is redrawn on the user-update broadcast (login). */
public class MyPageTest extends StandInTestBase {

    @Test
    public void myPageShowsTheUserOnceTheUserLogsIn() {
        MainActivity main = HomeTest.startMain();
        click(main, R.id.tv_my);
        Fragment my = main.getSupportFragmentManager().findFragmentByTag("my");
        waitFor(() -> !my.isHidden());
        assertEquals("未登录", text(my.getView(), R.id.tv_name));

        // Requests the code with call instead of the get-code button, so the login screen only
        // needs the phone and code typed.
        call("user_sms_code", "phone", "13800001001");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, "13800001001");
        type(login, R.id.et_code, server.smsCode("13800001001"));
        click(login, R.id.bt_login);
        waitFor(login::isFinishing);
        assertEquals("林小雨", text(my.getView(), R.id.tv_name));
        assertEquals("北京", text(my.getView(), R.id.tv_city));
    }
}
