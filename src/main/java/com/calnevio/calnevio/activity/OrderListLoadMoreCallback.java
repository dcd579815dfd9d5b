/*
 * Result of fetching the next page of orders for one status filter. Both outcomes are ignored if
 * the filter changed in the meantime. Otherwise success shows the longer list, and both outcomes
 * set the footer to click-to-load-more or no-more from hasMore.
 */
package com.calnevio.calnevio.activity;

import com.calnevio.calnevio.address.ResultCallback;
import com.calnevio.calnevio.model.OrderStatus;

class OrderListLoadMoreCallback implements ResultCallback<Void> {

    final OrderListActivity activity;
    /**
     * The filter in use when the request was sent, compared with == against the current filter.
     */
    final OrderStatus status;

    OrderListLoadMoreCallback(OrderListActivity activity, OrderStatus status) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public void onSuccess(Void ignore) {
        // A page requested under one filter that arrives after another filter is chosen changes
        // nothing.
        if (status == activity.orderData.getFilter()) {
            activity.adapter.setOrders(activity.orderData.getOrders());
            if (activity.orderData.hasMore()) {
                activity.adapter.setLoadMoreState(OrderListActivity.RecyclerViewAdapter.LoadMoreState.CLICK_TO_LOAD_MORE);
            } else {
                activity.adapter.setLoadMoreState(OrderListActivity.RecyclerViewAdapter.LoadMoreState.NO_MORE);
            }
        }
    }

    @Override
    public void onError(int errorCode) {
        if (status == activity.orderData.getFilter()) {
            // On error the footer is reset from hasMore, so while more pages remain a tap can load
            // again.
            if (activity.orderData.hasMore()) {
                activity.adapter.setLoadMoreState(OrderListActivity.RecyclerViewAdapter.LoadMoreState.CLICK_TO_LOAD_MORE);
            } else {
                activity.adapter.setLoadMoreState(OrderListActivity.RecyclerViewAdapter.LoadMoreState.NO_MORE);
            }
        }
    }
}
