/*
 * Opens one order row's detail in view mode with status NOT_DELIVERED; the order id comes from the
 * OrderSummary given at construction and the context from the adapter's activity.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

import com.calnevio.calnevio.model.OrderStatus;
import com.calnevio.calnevio.model.OrderSummary;

class NotDeliveredClickListener implements View.OnClickListener {
    final OrderListActivity.RecyclerViewAdapter adapter;
    final OrderSummary orderItem;

    NotDeliveredClickListener(OrderListActivity.RecyclerViewAdapter adapter, OrderSummary orderItem) {
        this.adapter = adapter;
        this.orderItem = orderItem;
    }

    @Override
    public void onClick(View v) {
        OrderDetailInfoActivity.launchView(adapter.activity, orderItem.getOrderId(),OrderStatus.NOT_DELIVERED);
    }
}
