/*
 * Shows a full-screen WebView, loading the "data" extra as a URL when it starts with "http" and as
 * inline HTML otherwise.
 */
package com.dorrinix.hkrt.sharebenifit.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorrinix.hkrt.sharebenifit.base.BaseActivity;

/**
 * Shows "data", a page's URL or an HTML body, under "title" ("noTitle" stands for none).
 */
public class PayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        setTitle(title == null || "noTitle".equals(title) ? "" : title);
        WebView webView = new WebView(this);
        // Without a WebViewClient, followed links would leave this view for an outside browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String data = getIntent().getStringExtra("data");
        if (data != null && data.startsWith("http")) {
            webView.loadUrl(data);
        } else {
            // A missing extra becomes the text "null" through String.valueOf, so the page shows
            // that word rather than failing.
            webView.loadDataWithBaseURL(null, String.valueOf(data), "text/html", "utf-8", null);
        }
    }
}
