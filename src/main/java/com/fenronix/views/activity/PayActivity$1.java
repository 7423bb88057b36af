package com.fenronix.views.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fenronix.api.JsonParser;

/**
 * It is created with the activity, so replies are handled on the activity's thread.
 */
class PayActivity$1 extends Handler
{
	final PayActivity activity;

	PayActivity$1(PayActivity paramPayActivity)
	{
		this.activity = paramPayActivity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		int what = msg.what;
		String result = (String)msg.obj;

		switch (what)
		{
		default:
			return;
		case 0//"创建订单";
				:
			this.activity.charge = JsonParser.parseCharge(result);
			this.activity.orderId = JsonParser.parseOrderId(result);

			// 启动支付页面
			Intent intent = new Intent();
					String packageName = activity.getPackageName();
					// The payment screen is found by this app's package name plus
					// ".wxapi.WXPayEntryActivity", so that class must be declared under the app's
					// package.
					ComponentName componentName = new ComponentName(
							packageName, packageName + ".wxapi.WXPayEntryActivity");
					intent.setComponent(componentName);
					intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE",
							this.activity.charge);
					this.activity.startActivityForResult(intent, 9);
					return;
		// Only code -1 reaches the Toast, which shows the reply text. Other codes return silently.
		// The 1 below is Toast.LENGTH_LONG.
		case -1:
		}

		Toast.makeText(this.activity, result, 1)
				.show();
	}
}
