package com.calnevio.calnevio.activity;

import android.view.View;

/**
 * Retry for a failed product page. It reloads the WebView with the URL from getProductDetailUrl.
 */
class StatusRetryClickListener implements View.OnClickListener {

    final WebViewFinishRunnable runnable;

    StatusRetryClickListener(WebViewFinishRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(View v) {
        runnable.bridge.holder.mWebView.loadUrl(runnable.bridge.adapter.product.getProductDetailUrl());
    }

}
