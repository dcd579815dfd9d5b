package com.calnevio.calnevio.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps every link inside the web view screen instead of handing it to another app.
 */
class DefaultWebViewClient extends WebViewClient {

    final WebViewActivity activity;

    DefaultWebViewClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
