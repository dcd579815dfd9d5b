/*
 * Reports to the product info list whether a detail page finished loading, through the onFinish
 * method that page JavaScript calls.
 */
package com.calnevio.calnevio.activity;

import android.webkit.JavascriptInterface;

class AndroidAppJsBridge implements ProductInfoActivity.FinishCallback {

    final ProductInfoActivity.RecyclerViewAdapter adapter;
    final ProductInfoActivity.RecyclerViewAdapter.WebViewViewHolder holder;

    AndroidAppJsBridge(ProductInfoActivity.RecyclerViewAdapter adapter,
                       ProductInfoActivity.RecyclerViewAdapter.WebViewViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    @JavascriptInterface
    public void onFinish(boolean success) {
        // JavaScript interface methods run on a WebView background thread, so the view update is
        // posted to the WebView's thread instead of being done here.
        holder.mWebView.post(new WebViewFinishRunnable(this, success));
    }

}
