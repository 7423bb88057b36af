package com.fenronix.views.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenronix.jpush.JpushUtils;

public class TransitionAcitivity$MessageReceiver extends BroadcastReceiver {
    final TransitionAcitivity activity;

    public TransitionAcitivity$MessageReceiver(TransitionAcitivity accitivity) {
        super();
        this.activity = accitivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
            String messge = intent.getStringExtra("message");
            String extras = intent.getStringExtra("extras");
            StringBuilder showMsg = new StringBuilder();
            showMsg.append("message : " + messge + "\n");
            if (!JpushUtils.isEmpty(extras)) {
                showMsg.append("extras : " + extras + "\n");
            }
        }
    }
}
