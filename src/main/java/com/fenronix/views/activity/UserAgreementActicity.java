/*
 * Shows the user agreement page in a WebView with JavaScript and zoom controls on and file access
 * off. It loads the address returned by AppConfig.resolve and hands navigation to
 * UserAgreementWebClient.
 */
package com.fenronix.views.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;

import com.fenronix.AppConfig;
import com.fenronix.R;

public class UserAgreementActicity extends BaseActivity {

    @Bind(R.id.webView)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The settings below read webView, so it must already be bound when super.onCreate
        // returns.
        super.onCreate(savedInstanceState);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setBuiltInZoomControls(true);

        webView.loadUrl(AppConfig.resolve("http://cdn.server.example/agreement.html"));
        webView.setWebViewClient(new UserAgreementWebClient(this));

    }
}
