/*
 * Keeps link clicks inside this WebView: each requested URL is loaded into the same view and the
 * request is reported as handled.
 */
package com.fenronix.views.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UserAgreementWebClient extends WebViewClient {

    final UserAgreementActicity activity;

    UserAgreementWebClient(UserAgreementActicity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

}
