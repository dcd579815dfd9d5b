/*
 * Confirm button handler for the order detail screen; the debouncing base class drops rapid repeat
 * clicks, so one double tap runs onConfirmBtnClick only once.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderDetailConfirmClickListener extends DebouncingOnClickListener {

    final OrderDetailInfoActivity$$ViewBinder binder;
    final OrderDetailInfoActivity activity;

    OrderDetailConfirmClickListener(OrderDetailInfoActivity$$ViewBinder binder, OrderDetailInfoActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onConfirmBtnClick();
    }
}
