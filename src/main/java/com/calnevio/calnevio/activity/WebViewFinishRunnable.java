package com.calnevio.calnevio.activity;

import android.view.View;

import com.calnevio.calnevio.R;

/**
 * Applies a page load result on the UI thread. Success shows the WebView; failure replaces it with
 * a status text that offers a retry.
 */
class WebViewFinishRunnable implements Runnable {

    final AndroidAppJsBridge bridge;
    final boolean success;

    WebViewFinishRunnable(AndroidAppJsBridge bridge, boolean success) {
        this.bridge = bridge;
        this.success = success;
    }

    @Override
    public void run() {
        if (success) {
            bridge.holder.mWebView.setVisibility(View.VISIBLE);
            bridge.holder.mStatusTv.setVisibility(View.INVISIBLE);
        } else {
            bridge.holder.mWebView.setVisibility(View.GONE);
            bridge.holder.mStatusTv.setVisibility(View.VISIBLE);
            bridge.holder.mStatusTv.setText(bridge.adapter.context.getResources().getString(R.string.product_info_status_fail));
            // Tapping the status text reloads the product detail URL; a later success reported
            // through the bridge hides the text again.
            bridge.holder.mStatusTv.setOnClickListener(new StatusRetryClickListener(this));
        }
    }

}
