/*
 * Login screen where the user requests an SMS code for a phone number, then logs in with phone and
 * code. Both requests go through HttpClient with this activity's handler. The handler receives
 * what 1 after the code is sent, 2 with the login reply, 9 for countdown ticks and -1 for any
 * error text. On success the parsed user is stored in MyApplication, which persists it, a local
 * broadcast tells listening screens the user changed, and the page closes.
 */
package com.fenronix.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.fenronix.R;
import com.fenronix.api.HttpClient;
import com.fenronix.api.JsonParser;
import com.fenronix.views.fragment.MyFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机号 + 短信验证码登录; 登录成功后保存用户, 发出用户更新广播并关闭页面
 */
public class LoginActivity extends BaseActivity {

    EditText etPhone;
    EditText etCode;
    Button btGetAuth;
    /**
     * Set when a code is requested and cleared when the countdown tick reaches 0.
     */
    boolean isCounting = false;

    /**
     * Created on the main thread, so every message is handled there, including messages sent from
     * another thread, and views may be changed safely.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // obj is read as a String for every message, so each sender must put text there.
            String response = (String) msg.obj;
            switch (msg.what) {
                case 1: //验证码已发送
                    Toast.makeText(LoginActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
                    break;
                case 2: //登录成功
                    // parseUser returns null if the reply has no UserInfo, and setUserInfo(null)
                    // then clears any saved login.
                    application.setUserInfo(JsonParser.parseUser(response));
                    // Sent before finish so that a screen listening for user updates can refresh
                    // as this page closes.
                    LocalBroadcastManager.getInstance(LoginActivity.this)
                            .sendBroadcast(new Intent(MyFragment.ACTION_USER_UPDATE));
                    finish();
                    break;
                case 9: //倒计时, obj 为剩余秒数
                    // A tick of "0" ends the countdown. The button is re-enabled only if the phone
                    // field holds exactly 11 characters.
                    if (response.equals("0")) {
                        isCounting = false;
                        btGetAuth.setText(R.string.login_get_code);
                        btGetAuth.setEnabled(etPhone.length() == 11);
                        btGetAuth.setSelected(etPhone.length() == 11);
                    } else {
                        // For a tick of "45", the button reads "45s".
                        btGetAuth.setText(response + "s");
                    }
                    break;
                case -1:
                    Toast.makeText(LoginActivity.this, response, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.login));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        etPhone = (EditText) findViewById(R.id.et_phone);
        etCode = (EditText) findViewById(R.id.et_code);
        btGetAuth = (Button) findViewById(R.id.bt_get_auth);
        // Starts disabled. PhoneTextWatcher is given this activity to react to typing.
        btGetAuth.setEnabled(false);
        etPhone.addTextChangedListener(new PhoneTextWatcher(this));

        btGetAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = new HashMap<>();
                params.put("phone", etPhone.getText().toString());
                // AppConfig.resolve swaps the scheme and host for serverUrl, so only the path and
                // act query here take effect.
                HttpClient.request(LoginActivity.this, "https://www.server.example/entry.php?act=user_sms_code", params, handler, 1);
                // The button is disabled at once, before the reply arrives, so repeated taps
                // cannot request several codes.
                isCounting = true;
                btGetAuth.setEnabled(false);
                btGetAuth.setSelected(false);
                // A 60-second countdown starts on a separate thread and is given this activity.
                new Thread(new AuthCountdownRunnable(LoginActivity.this, 60)).start();
            }
        });
        findViewById(R.id.bt_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = new HashMap<>();
                params.put("phone", etPhone.getText().toString());
                params.put("code", etCode.getText().toString());
                // Phone and code are not checked locally. The server's Error and Message decide,
                // and a failure arrives as what -1.
                HttpClient.request(LoginActivity.this, "https://www.server.example/entry.php?act=user_login", params, handler, 2);
            }
        });
    }
}
