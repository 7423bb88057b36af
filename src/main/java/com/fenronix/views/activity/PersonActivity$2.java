package com.fenronix.views.activity;

import android.os.Handler;
import android.os.Message;

import com.fenronix.net.ResponseParser;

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
			this.activity.userInfo = ResponseParser.parseUserInfo(result);
			this.activity.products = ResponseParser.parseProducts(result);
			this.activity.bindUserInfo();
		}
	}
}
