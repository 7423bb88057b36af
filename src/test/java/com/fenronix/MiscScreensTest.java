/*
 * Covers withdrawing the balance, the become-a-skiller web form and the about page. On
 * WithdrawalActivity the balance loads first. A tap then starts a WeChat sign-in screen for a user
 * without an openid, and the result code handed back decides whether the server pays out. A tap
 * with no balance loaded, or a zero balance, toasts and starts nothing. The apply form is checked
 * by posting it through call and running the script in the reply against the page's JavaScript
 * interface.
 */
package com.fenronix;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.fenronix.api.JsonParser;
import com.fenronix.views.activity.AboutActivity;
import com.fenronix.views.activity.BecomeSkillerActivity;
import com.fenronix.views.activity.WithdrawalActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.fenronix.PhotoPickTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Withdrawing the balance, applying to become a skiller, the about page. */
public class MiscScreensTest extends StandInTestBase {

    /** The withdrawal screen over a seed user without a WeChat openid; taps "withdraw" once the balance shows. */
    private Activity withdraw(String userId, String balance) throws Exception {
        // The seed user must have an empty openid, so the withdrawal has to pass through the
        // sign-in screen.
        assertEquals("", fullUser(app(), userId).getWeChatOpenId());
        Activity screen = start(new Intent(app(), WithdrawalActivity.class));
        // Tapping only once the expected balance shows makes sure the screen has its amount before
        // withdrawing.
        waitFor(() -> balance.equals(text(screen, R.id.tv_balance)));
        click(screen, R.id.bt_withdrawal);
        return screen;
    }

    private static String balance(String userId) {
        // The session key is built as "sk-" plus the user id, matching the seeded keys such as
        // "sk-1005".
        return JsonParser.parseBalance(call("user_balance", "session_key", "sk-" + userId, "operator_id", userId));
    }

    @Test
    public void withdrawsAfterSigningInWithWeChat() throws Exception {
        Activity screen = withdraw("1002", "60.00");
        Intent toWeChat = nextStarted(screen);
        Activity weChat = start(toWeChat);
        assertTrue(weChat.isFinishing());
        // Hands the sign-in screen's own result code back to the withdrawal screen, as the system
        // would when it returns.
        shadowOf(screen).receiveResult(toWeChat, shadowOf(weChat).getResultCode(), null);
        waitForToast("提现成功");
        waitFor(() -> "0.00".equals(text(screen, R.id.tv_balance)));
        assertEquals("0.00", balance("1002"));
    }

    @Test
    public void aFailedSignInOrTooLittleMoneyWithdrawsNothing() throws Exception {
        Activity screen = withdraw("1002", "60.00");
        // With result code 108 the withdrawal fails. The failure is toasted, the latest dialog is
        // closed, and the server still holds 60.00.
        shadowOf(screen).receiveResult(nextStarted(screen), 108, null);
        waitForToast("提现失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("60.00", balance("1002"));

        // a tap while the balance has not come (here: the server is out of reach)
        AppConfig.serverUrl = "http://127.0.0.1:1";
        click(start(new Intent(app(), WithdrawalActivity.class)), R.id.bt_withdrawal);
        waitForToast("金额不足无法提现");
        AppConfig.serverUrl = server.getBaseUrl();

        Activity poor = withdraw("1004", "0.00");
        waitForToast("金额不足无法提现");
        assertNull(nextStarted(poor));
    }

    /** Runs client.showDialog(...) of the stand-in's answer page on the page's bridge thread; returns the dialog's text. */
    private static String dialogOf(WebView page, String answer) throws Exception {
        // The regex captures the quoted argument of client.showDialog. Gson then parses it as a
        // JSON string to undo any escapes before it is passed on.
        Matcher js = Pattern.compile("client\\.showDialog\\((\"[^\"]*\")\\)").matcher(answer);
        assertTrue(js.find());
        Object client = shadowOf(page).getJavascriptInterface("client");
        Method showDialog = client.getClass().getMethod("showDialog", String.class);
        showDialog.setAccessible(true);
        String text = com.google.gson.JsonParser.parseString(js.group(1)).getAsString();
        // page script calls in on the WebView's own bridge thread
        ExecutorService bridge = Executors.newSingleThreadExecutor();
        // Invokes the interface on a separate single thread and waits for it. Idling the main
        // looper afterwards runs whatever was posted back to the main thread, so the dialog is
        // showing before it is read.
        bridge.submit(() -> showDialog.invoke(client, text)).get();
        bridge.shutdown();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return text(dialog.getWindow().getDecorView(), android.R.id.message);
    }

    @Test
    public void theApplyFormIsRecordedAndAnsweredOrRefusedInADialog() throws Exception {
        Activity screen = start(new Intent(app(), BecomeSkillerActivity.class));
        WebView page = screen.findViewById(R.id.webView);
        assertEquals(AppConfig.serverUrl + "/entry.php?act=user_apply", shadowOf(page).getLastLoadedUrl());
        String form = call("user_apply");
        assertTrue(form.contains("action=\"entry.php?act=user_apply\"") && form.contains("name=\"skill\"") && form.contains("name=\"phone\""));

        // the form's post, as the page sends it
        String answer = dialogOf(page, call("user_apply", "skill", "街头摄影", "phone", "13800000000"));
        // The answer carries a generated application number, so only its shape of digits is
        // matched.
        assertTrue(answer, answer.matches("申请已提交 \\(编号 \\d+\\): 街头摄影, 我们会尽快联系 13800000000"));
        // An empty phone yields the refusal text in the dialog instead of the confirmation.
        assertEquals("请填写你的技能和手机号", dialogOf(page, call("user_apply", "skill", "吉他", "phone", "")));
    }

    @Test
    public void theAboutPageShowsTheVersion() throws Exception {
        assertEquals("V1.0", text(start(new Intent(app(), AboutActivity.class)), R.id.tv_version));
    }
}
