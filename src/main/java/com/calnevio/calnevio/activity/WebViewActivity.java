/*
 * Screen that shows one web page under a title taken from a string resource, with start passing
 * both in the Intent. onCreate closes the screen at once unless the title id is non-zero and the
 * URL is non-empty and accepted by MediaUtils.isHttpUri. Otherwise it sets up the WebView with
 * JavaScript on and zoom off and loads the URL. The back key first steps through the WebView's own
 * history.
 */
package com.calnevio.calnevio.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.util.MediaUtils;

public final class WebViewActivity extends BaseActivity {
    private static final String TITLE_RES_ID_KEY = "key_title_string_res_id";
    private static final String URL_KEY = "key_url";

    public static void start(BaseActivity activity, int titleStringResId, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(TITLE_RES_ID_KEY, titleStringResId);
        intent.putExtra(URL_KEY, url);
        activity.startActivity(intent);
    }


    @Bind(R.id.back_btn) protected View mBackBtn;
    @Bind(R.id.title_tv) protected TextView mTitleTv;
    @Bind(R.id.webView) protected WebView mWebView;
    @Bind(R.id.progress_bar) protected ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // 0 is the default when the extra is absent and is never a valid resource id, so it marks
        // a missing title.
        int titleStringResId = intent.getIntExtra(TITLE_RES_ID_KEY, 0);
        String url = intent.getStringExtra(URL_KEY);
        if (titleStringResId == 0 || TextUtils.isEmpty(url) ||
                !MediaUtils.isHttpUri(Uri.parse(url))) {
            finish();
        } else {
            mTitleTv.setText(titleStringResId);
            mBackBtn.setOnClickListener(new WebViewBackClickListener(this));

            mWebView.setWebViewClient(new DefaultWebViewClient(this));
            mWebView.setWebChromeClient(new WebViewChromeClient(this));
            WebSettings settings = mWebView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setBuiltInZoomControls(false);
            settings.setSupportZoom(false);
            // LOAD_DEFAULT uses cached content while it is valid and the network otherwise.
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Example: after following two links, two back presses return to the first page and a
        // third closes the screen.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
