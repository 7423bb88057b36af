package com.fenronix.views.activity;

import android.os.Handler;
import android.os.Message;

import com.fenronix.api.JsonParser;

class PersonActivity$2 extends Handler
{
	final PersonActivity activity;

	PersonActivity$2(PersonActivity paramPersonActivity)
	{
		this.activity = paramPersonActivity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		int what = msg.what;
		String result = (String)msg.obj;
		switch (what)
		{
		// Only code 0 from user_detail is handled. Both fields are set before bindUserInfo because
		// it reads them.
		case 0:
			this.activity.userInfo = JsonParser.parseUser(result);
			this.activity.products = JsonParser.parseProducts(result);
			this.activity.bindUserInfo();
		}
	}
}
