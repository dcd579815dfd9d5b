/*
 * Connects WebViewActivity's back button, title text, WebView and progress bar to their layout
 * ids, casting all but the back button to their field types. Each field is set to null on unbind.
 */
package com.calnevio.calnevio.activity;

import butterknife.ButterKnife;

import com.calnevio.calnevio.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // A missing id makes findRequiredView fail, and the error names the quoted field.
    target.mBackBtn = finder.findRequiredView(source, R.id.back_btn, "field 'mBackBtn'");
    target.mTitleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'"), R.id.title_tv, "field 'mTitleTv'");
    target.mWebView = finder.castView(finder.findRequiredView(source, R.id.webView, "field 'mWebView'"), R.id.webView, "field 'mWebView'");
    target.mProgressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'"), R.id.progress_bar, "field 'mProgressBar'");
  }

  @Override public void unbind(T target) {
    target.mBackBtn = null;
    target.mTitleTv = null;
    target.mWebView = null;
    target.mProgressBar = null;
  }
}
