/*
 * Retries loading the order list by calling the adapter's load-more listener when the reload view
 * is tapped.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final OrderListActivity.RecyclerViewAdapter adapter;

    ReloadClickListener(OrderListActivity.RecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onLoadMore();
    }
}
