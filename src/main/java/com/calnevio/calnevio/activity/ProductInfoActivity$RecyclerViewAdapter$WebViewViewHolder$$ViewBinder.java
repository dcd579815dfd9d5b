/*
 * Fills the web row's holder with its WebView and status label by id, and clears both on unbind.
 * The adapter relies on both being present when it shows the loading text and hides the page on
 * the first bind.
 */
package com.calnevio.calnevio.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnevio.calnevio.R;

public class ProductInfoActivity$RecyclerViewAdapter$WebViewViewHolder$$ViewBinder<T extends ProductInfoActivity.RecyclerViewAdapter.WebViewViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mWebView = finder.castView(finder.findRequiredView(source, R.id.product_info_webview, "field 'mWebView'"), R.id.product_info_webview, "field 'mWebView'");
    target.mStatusTv = finder.castView(finder.findRequiredView(source, R.id.product_info_status_tv, "field 'mStatusTv'"), R.id.product_info_status_tv, "field 'mStatusTv'");
  }

  @Override public void unbind(final T target) {
    target.mWebView = null;
    target.mStatusTv = null;
  }
}
