/*
 * Result of loading an order's details. Success dismisses the dialog and redraws the screen for
 * its current mode, while failure shows the toast for the error code and closes the screen.
 */
package com.calnevio.calnevio.activity;

import com.calnevio.calnevio.address.ResultCallback;
import com.calnevio.calnevio.model.Order;

class OrderDetailLoadCallback implements ResultCallback<Order> {

    final OrderDetailInfoActivity activity;

    OrderDetailLoadCallback(OrderDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Order order) {
        activity.dismissProgressDialog();
        activity.refreshForMode();
    }

    @Override
    public void onError(int errorCode) {
        activity.dismissProgressDialog();
        activity.showResultToast(errorCode);
        activity.finish();
    }
}
