// Stand-in for com.pingplusplus.android.PaymentActivity of the Ping++ SDK (not served), reached
// through the manifest's alias <package>.wxapi.WXPayEntryActivity. It is billing and no payment can
// be made here: every charge is answered unpaid (pay_result "fail"). Only a test's own call to
// setNextResult may make the next payment answer otherwise ("success").
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class PaymentActivity extends Activity {

    public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    private static String nextResult;

    /** For tests: the next payment of a charge answers this pay_result, once. */
    public static void setNextResult(String payResult) {
        nextResult = payResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result = nextResult != null && !TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CHARGE))
                ? nextResult : "fail";
        nextResult = null;
        Intent data = new Intent();
        data.putExtra("pay_result", result);
        data.putExtra("error_msg", "success".equals(result) ? "" : "no payment channel");
        data.putExtra("extra_msg", "");
        setResult(RESULT_OK, data);
        finish();
    }
}
