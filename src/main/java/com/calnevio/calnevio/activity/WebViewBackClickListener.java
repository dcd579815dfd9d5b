/*
 * Closes the web view screen on a back click with finish, without stepping back through the page
 * history.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

class WebViewBackClickListener implements View.OnClickListener {

    final WebViewActivity activity;

    WebViewBackClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
