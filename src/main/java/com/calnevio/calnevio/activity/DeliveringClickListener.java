/*
 * Opens one order row's detail in view mode with status DELIVERING, using the adapter's activity
 * as the context and the order id from the OrderSummary captured at construction.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

import com.calnevio.calnevio.model.OrderStatus;
import com.calnevio.calnevio.model.OrderSummary;

class DeliveringClickListener implements View.OnClickListener {
    final OrderListActivity.RecyclerViewAdapter adapter;
    final OrderSummary orderItem;

    DeliveringClickListener(OrderListActivity.RecyclerViewAdapter adapter, OrderSummary orderItem) {
        this.adapter = adapter;
        this.orderItem = orderItem;
    }

    @Override
    public void onClick(View v) {
        OrderDetailInfoActivity.launchView(adapter.activity, orderItem.getOrderId(),OrderStatus.DELIVERING);
    }
}
