/*
 * Opens an unpaid order's detail in view mode through launchView with status UNPAID; the order id
 * comes from the OrderSummary given at construction and the context from the adapter's activity.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

import com.calnevio.calnevio.model.OrderStatus;
import com.calnevio.calnevio.model.OrderSummary;

class UnpaidOrderDetailClickListener implements View.OnClickListener {
    final OrderListActivity.RecyclerViewAdapter adapter;
    final OrderSummary orderItem;

    UnpaidOrderDetailClickListener(OrderListActivity.RecyclerViewAdapter adapter, OrderSummary orderItem) {
        this.adapter = adapter;
        this.orderItem = orderItem;
    }

    @Override
    public void onClick(View v) {
        OrderDetailInfoActivity.launchView(adapter.activity, orderItem.getOrderId(),OrderStatus.UNPAID);
    }
}
