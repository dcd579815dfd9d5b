package com.calnevio.calnevio.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced handler for the unpaid tab that passes the clicked view, so a single onTabClicked
 * serves every tab.
 */
class OrderListUnpaidTabClickListener extends DebouncingOnClickListener {

    final OrderListActivity$$ViewBinder binder;
    final OrderListActivity activity;

    OrderListUnpaidTabClickListener(OrderListActivity$$ViewBinder binder, OrderListActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onTabClicked(v);
    }
}
