/*
 * Shows a full-screen WebView with JavaScript on and loads the URL given as the starting Intent's
 * data.
 */
package com.lanlevio.buyup.ui.browser;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 内置浏览器：打开 Intent 的 data 网址
 */
public class BrowserActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        Uri uri = getIntent().getData();
        // Without a data URI the view stays blank.
        if (uri != null) {
            webView.loadUrl(uri.toString());
        }
    }
}
