/*
 * Starts a product reload from code, first switching the swipe spinner on so that it looks like a
 * user's pull.
 */
package com.calnevio.calnevio.activity;

class MainRefreshRunnable implements Runnable {

    final MainActivity activity;

    MainRefreshRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mSwipeRefreshLayout.setRefreshing(true);
        activity.loadProducts();
    }
}
