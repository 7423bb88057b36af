package com.fenronix;

import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.fenronix.views.activity.LoginActivity;
import com.fenronix.views.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;

import static org.junit.Assert.assertEquals;

/** Job 18: the "my" page shows the user and is redrawn on the user-update broadcast (login). */
public class MyPageTest extends StandInTestBase {

    @Test
    public void myPageShowsTheUserOnceTheUserLogsIn() throws IOException {
        MainActivity main = HomeTest.startMain();
        main.findViewById(R.id.tv_my).performClick();
        Fragment my = main.getSupportFragmentManager().findFragmentByTag("my");
        waitFor(() -> !my.isHidden());
        assertEquals("未登录", shown(my, R.id.tv_name));

        HomeTest.call(server, "user_sms_code", "phone", "13800001001");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800001001");
        ((EditText) login.findViewById(R.id.et_code)).setText(server.smsCode("13800001001"));
        login.findViewById(R.id.bt_login).performClick();
        waitFor(login::isFinishing);
        assertEquals("林小雨", shown(my, R.id.tv_name));
        assertEquals("北京", shown(my, R.id.tv_city));
    }

    private static String shown(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }
}
