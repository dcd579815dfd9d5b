/*
 * Pull-to-refresh handler for the main screen; the user's swipe already shows the spinner, so it
 * only reloads the products.
 */
package com.calnevio.calnevio.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class MainRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final MainActivity activity;

    MainRefreshListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadProducts();
    }
}
