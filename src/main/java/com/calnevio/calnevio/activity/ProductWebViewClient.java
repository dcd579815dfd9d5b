package com.calnevio.calnevio.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps link navigation inside the product WebView: each requested URL is loaded in the same view,
 * and returning true stops other handling.
 */
class ProductWebViewClient extends WebViewClient {

    final ProductInfoActivity.RecyclerViewAdapter adapter;

    ProductWebViewClient(ProductInfoActivity.RecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);

        return true;
    }

}
