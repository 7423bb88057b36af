/*
 * Exposes a showDialog method to page script in a WebView; each call shows an alert with the given
 * message and a single finish button, built on the UI thread.
 */
package com.fenronix.views.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.webkit.JavascriptInterface;

import com.fenronix.R;

class BecomeSkillerJsBridge {
    final BecomeSkillerActivity activity;
    Activity hostActivity;

    public BecomeSkillerJsBridge(BecomeSkillerActivity activity, Activity hostActivity) {
        this.activity = activity;
        this.hostActivity = hostActivity;
    }

    @JavascriptInterface
    public void showDialog(final String message) {
        // Page script calls in on the WebView's bridge thread; the dialog is shown on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(message);
                // The empty listener is enough to close the dialog, since an AlertDialog button
                // press dismisses it on its own.
                builder.setPositiveButton(R.string.finish, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();
            }
        });
    }
}
