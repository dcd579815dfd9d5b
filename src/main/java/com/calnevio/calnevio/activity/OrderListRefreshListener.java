/*
 * Pull-to-refresh handler for the order list that reloads through refreshOrders with its flag set
 * to true.
 */
package com.calnevio.calnevio.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class OrderListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final OrderListActivity activity;

    OrderListRefreshListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshOrders(true);
    }
}
