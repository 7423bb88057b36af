/*
 * Hosts the application form in a WebView with JavaScript and built-in zoom turned on and file
 * access turned off. The page address is passed through AppConfig.resolve before loading.
 * Navigation is handled by BecomeSkillerWebClient, and a BecomeSkillerJsBridge is exposed to page
 * scripts under the name client.
 */
package com.fenronix.views.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;

import com.fenronix.AppConfig;
import com.fenronix.R;

/**
 * 申请成为达人
 */
public class BecomeSkillerActivity extends BaseActivity {

    @Bind(R.id.webView)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_become_skiller;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setBuiltInZoomControls(true);

        webView.loadUrl(AppConfig.resolve("https://www.app-host.example/entry.php?act=user_apply"));

        webView.setWebViewClient(new BecomeSkillerWebClient(this));
        webView.addJavascriptInterface(new BecomeSkillerJsBridge(this, this), "client");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
