// Stand-in for com.umeng.socialize.weixin.view.WXCallbackActivity of Umeng social 5.x (not served):
// WeChat's callback screen. There is no WeChat here: a sign-in asked for a withdrawal (action "withdraw")
// answers plainly as signed in (107, which WithdrawalActivity handles), and the screen closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ("withdraw".equals(getIntent().getAction())) {
            setResult(107);
        }
        finish();
    }
}
