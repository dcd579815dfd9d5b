/*
 * Opens an unpaid order's detail in confirm mode through launchConfirm, unlike
 * UnpaidOrderDetailClickListener, which opens an order of the same status in view mode.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

import com.calnevio.calnevio.model.OrderStatus;
import com.calnevio.calnevio.model.OrderSummary;

class UnpaidOrderClickListener implements View.OnClickListener {
    final OrderListActivity.RecyclerViewAdapter adapter;
    final OrderSummary orderItem;

    UnpaidOrderClickListener(OrderListActivity.RecyclerViewAdapter adapter, OrderSummary orderItem) {
        this.adapter = adapter;
        this.orderItem = orderItem;
    }

    @Override
    public void onClick(View v) {
        OrderDetailInfoActivity.launchConfirm(adapter.activity, orderItem.getOrderId(),
                OrderStatus.UNPAID);
    }
}
