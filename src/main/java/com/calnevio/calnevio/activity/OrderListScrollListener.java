/*
 * Near-end scroll handler that requests the next page once the reported remaining count drops
 * below 5: for example, 4 calls loadMore and 5 does not.
 */
package com.calnevio.calnevio.activity;

import com.calnevio.calnevio.util.EndlessScrollListener;

class OrderListScrollListener implements EndlessScrollListener.OnNearEndListener {

    final OrderListActivity activity;

    OrderListScrollListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNearEnd(int remaining) {
        if (remaining < 5) {
            activity.loadMore();
        }
    }
}
