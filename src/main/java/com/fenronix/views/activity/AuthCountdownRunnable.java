/*
 * Counts down on a background thread, posting each remaining second to the login activity's
 * handler as message 9, with the count as a string in obj, one message per second.
 */
package com.fenronix.views.activity;

import android.os.Message;

class AuthCountdownRunnable implements Runnable {

    int delaySeconds;
    final LoginActivity activity;

    public AuthCountdownRunnable(LoginActivity activity, int delaySeconds) {
        this.activity = activity;
        this.delaySeconds = delaySeconds;
    }

    @Override
    public void run() {
        try {
            // The bound is inclusive: with delaySeconds 60 it posts 61 messages, 60 down to 0, and
            // sleeps after the last one too.
            for (int i = delaySeconds; i >= 0; i--) {
                Message msg = new Message();
                msg.what = 9;
                msg.obj = ""+i;
                activity.handler.sendMessage(msg);
                Thread.sleep(1000);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
