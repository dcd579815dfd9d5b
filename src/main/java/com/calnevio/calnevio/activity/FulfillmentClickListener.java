/*
 * Handles a tap on an order row's shipping tracking action by opening a web page from the order
 * list's host activity. The address comes from the OrderSummary captured when the listener was
 * built, so each listener reflects only its own row.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.model.OrderSummary;

class FulfillmentClickListener implements View.OnClickListener {
    final OrderListActivity.RecyclerViewAdapter adapter;
    final OrderSummary orderItem;

    FulfillmentClickListener(OrderListActivity.RecyclerViewAdapter adapter, OrderSummary orderItem) {
        this.adapter = adapter;
        this.orderItem = orderItem;
    }

    @Override
    public void onClick(View v) {
        // Opens a web page titled fulfillment_title at the address from getShippingTraceUrl.
        WebViewActivity.start(adapter.activity, R.string.fulfillment_title,
                orderItem.getShippingTraceUrl());
    }
}
