/*
 * On any broadcast it receives, reloads the owning MyFragment's userInfo from the app and only
 * then redraws its user view, so the view shows the fresh data.
 */
package com.fenronix.views.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MyFragmentReceiver extends BroadcastReceiver {

    final MyFragment fragment;

    MyFragmentReceiver(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.userInfo = fragment.app.getUserInfo();
        fragment.updateUserView();
    }
}
