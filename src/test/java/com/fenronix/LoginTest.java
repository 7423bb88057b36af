/*
 * Logs in through LoginActivity. The get-code button starts disabled, and once a phone number is
 * typed a tap makes the server issue an SMS code that the test reads back with server.smsCode.
 * Entering the right code finishes the screen and stores the user, with name and session key, on
 * the app. A wrong code toasts, keeps the screen open and leaves no user. The agreement page must
 * load its page from the server's base URL.
 */
package com.fenronix;

import android.webkit.WebView;

import com.fenronix.views.activity.LoginActivity;
import com.fenronix.views.activity.UserAgreementActicity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Login by phone and SMS code, a wrong code, the agreement page. */
public class LoginTest extends StandInTestBase {

    private LoginActivity askCode(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The button is disabled before any phone number is typed, and the click after typing must
        // succeed.
        assertFalse(login.findViewById(R.id.bt_get_auth).isEnabled());
        type(login, R.id.et_phone, phone);
        click(login, R.id.bt_get_auth);
        waitForToast("验证码已发送");
        return login;
    }

    @Test
    public void theSmsCodeLogsTheUserIn() {
        LoginActivity login = askCode("13800001002");
        String code = server.smsCode("13800001002");
        assertNotNull(code);
        type(login, R.id.et_code, code);
        click(login, R.id.bt_login);
        // Finishing is the success signal, so the user checks run only after it.
        waitFor(login::isFinishing);
        assertEquals("1002", app().getUserInfo().getUserId());
        assertEquals("陈浩", app().getUserInfo().getNickname());
        assertNotNull(app().getUserInfo().getSessionKey());
    }

    @Test
    public void aWrongCodeToastsAndSetsNoUser() {
        LoginActivity login = askCode("13800001003");
        // Picks whichever of "0000" and "1111" differs from the real code, so the entered code is
        // always wrong.
        String wrong = server.smsCode("13800001003").equals("0000") ? "1111" : "0000";
        type(login, R.id.et_code, wrong);
        click(login, R.id.bt_login);
        waitForToast("验证码错误");
        assertNull(app().getUserInfo());
        assertFalse(login.isFinishing());
    }

    @Test
    public void theAgreementPageLoadsTheServersAgreement() {
        UserAgreementActicity page = Robolectric.buildActivity(UserAgreementActicity.class).setup().get();
        assertEquals(server.getBaseUrl() + "/agreement.html",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
