/*
 * Mirrors page load progress in the activity's progress bar. The bar is hidden at 100 and shown
 * for any lower value, such as 40.
 */
package com.calnevio.calnevio.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebViewChromeClient extends WebChromeClient {

    final WebViewActivity activity;

    WebViewChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.mProgressBar.setProgress(newProgress);
        activity.mProgressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
    }

}
