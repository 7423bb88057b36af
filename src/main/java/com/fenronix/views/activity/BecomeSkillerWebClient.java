/*
 * Keeps link navigation inside the WebView: every URL the page opens is loaded into the same view
 * and reported as handled.
 */
package com.fenronix.views.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BecomeSkillerWebClient extends WebViewClient {
    final BecomeSkillerActivity activity;

    BecomeSkillerWebClient(BecomeSkillerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
