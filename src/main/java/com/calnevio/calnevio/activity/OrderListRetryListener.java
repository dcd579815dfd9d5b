/*
 * Footer load-more handler for the order list adapter that fetches the next page through the same
 * loadMore that scrolling uses.
 */
package com.calnevio.calnevio.activity;

class OrderListRetryListener implements OrderListActivity.RecyclerViewAdapter.LoadMoreListener {

    final OrderListActivity activity;

    OrderListRetryListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadMore();
    }
}
