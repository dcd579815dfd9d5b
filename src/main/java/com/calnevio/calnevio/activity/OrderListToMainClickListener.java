/*
 * Returns from the order list to the main screen by starting MainActivity, then finishes the order
 * list so it is no longer kept open behind it.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

class OrderListToMainClickListener implements View.OnClickListener {
    final OrderListActivity.RecyclerViewAdapter adapter;

    OrderListToMainClickListener(OrderListActivity.RecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        MainActivity.start(adapter.activity);
        adapter.activity.finish();
    }
}
