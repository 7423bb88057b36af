/*
 * Shows the user's balance and lets them withdraw it. onCreate requests the balance, and handler
 * code 0 stores the parsed value and shows it. A tap with a balance of at least 1 opens a progress
 * dialog; it then withdraws at once or, when no WeChat open id is stored, first starts
 * WXEntryActivity for a result. onActivityResult then reloads, withdraws or reports failure, and
 * handler codes 1 and -1 close the dialog.
 */
package com.fenronix.views.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.fenronix.R;
import com.fenronix.api.HttpClient;
import com.fenronix.api.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class WithdrawalActivity extends BaseActivity {


    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.bt_withdrawal)
    Button btWithdrawal;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.tv_balance)
    TextView tvBalance;
    /**
     * Holds the text from parseBalance; the click check needs it to parse as a number once it is
     * non-empty.
     */
    String balance = "";

    /**
     * Shown on a withdraw tap and dismissed by handler codes 1 and -1, or by onActivityResult for
     * any result other than 107.
     */
    ProgressDialog progressDialog;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int what = msg.what;
            String result = (String) msg.obj;

            switch (what) {
                case 0:
                    // Code 0 is the reply to loadBalance.
                    balance = JsonParser.parseBalance(result);
                    tvBalance.setText(balance);
                    break;
                case 1:
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    Toast.makeText(WithdrawalActivity.this, "提现成功", Toast.LENGTH_SHORT).show();
                    // After a successful withdrawal the balance is requested again so the label
                    // shows the new amount.
                    loadBalance();
                    break;
                case -1:
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    // For code -1 the response text itself is the toast.
                    Toast.makeText(WithdrawalActivity.this, result, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Both requests send the session key and user id of the signed-in user, so getUserInfo must
     * return a user here.
     */
    final void loadBalance() {
        Map<String, String> map = new HashMap<>();
        map.put("session_key", application.getUserInfo().getSessionKey());
        map.put("operator_id", application.getUserInfo().getUserId());
        // The reply reaches the handler with code 0.
        HttpClient.request(WithdrawalActivity.this, "https://www.server.example/entry.php?act=user_balance", map, handler, 0);
    }

    final void withdraw() {
        Map<String, String> map = new HashMap<>();
        map.put("session_key", application.getUserInfo().getSessionKey());
        map.put("operator_id", application.getUserInfo().getUserId());
        // The reply reaches the handler with code 1.
        HttpClient.request(WithdrawalActivity.this, "https://www.server.example/entry.php?act=user_withdraw_balance", map, handler, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a sign-in (107) goes on to withdraw, which closes the progress dialog when it answers
        if (resultCode != 107 && progressDialog != null) {
            progressDialog.dismiss();
        }
        // Result 10 reloads the balance and 108 shows a failure toast; any other code gets only
        // the dismissal above.
        switch (resultCode) {
            case 10:
                loadBalance();
                break;
            case 107:
                // The dialog stays open here until the withdraw reply closes it.
                withdraw();
                break;
            case 108:
                Toast.makeText(WithdrawalActivity.this, "提现失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar.setTitle(getString(R.string.withdrawal));
        toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_text));
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar ran just before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // First balance request; until it answers, taps on the button are refused.
        loadBalance();

        btWithdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The balance is "" until its request has answered
                if (!balance.isEmpty() && Float.parseFloat(balance) >= 1) {
                    progressDialog = ProgressDialog.show(WithdrawalActivity.this, "",
                            "提现中...");

                    // 如果用户没有openid，先获取openid。
                    if (application.getUserInfo().getWeChatOpenId().equals("")) {
                        // Request code 10 is sent, but onActivityResult switches on resultCode, so
                        // the returned result decides what happens next.
                        Intent intent = new Intent(WithdrawalActivity.this, com.fenronix.wxapi.WXEntryActivity.class);
                        intent.setAction("withdraw");
                        startActivityForResult(intent, 10);
                    } else {
                        // With an open id already stored, the withdrawal starts immediately and
                        // the handler closes the dialog.
                        withdraw();
                    }

                } else {
                    Toast.makeText(WithdrawalActivity.this, "金额不足无法提现", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
