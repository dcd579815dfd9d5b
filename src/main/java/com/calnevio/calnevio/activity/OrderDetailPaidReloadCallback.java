/*
 * Handles the result of reloading an order for the order detail screen, which it reaches through
 * statusCallback.activity. On success it closes the progress dialog and redraws the order. On an
 * error it closes the dialog, shows the toast for the code and finishes the screen.
 */
package com.calnevio.calnevio.activity;

import com.calnevio.calnevio.address.ResultCallback;
import com.calnevio.calnevio.model.Order;

class OrderDetailPaidReloadCallback implements ResultCallback<Order> {

    final OrderDetailPayStatusCallback statusCallback;

    OrderDetailPaidReloadCallback(OrderDetailPayStatusCallback statusCallback) {
        this.statusCallback = statusCallback;
    }

    @Override
    public void onSuccess(Order order) {
        // The progress dialog is dismissed on both paths, so it does not stay up once the reload
        // has answered.
        statusCallback.activity.dismissProgressDialog();
        statusCallback.activity.renderOrder();
    }

    @Override
    public void onError(int errorCode) {
        statusCallback.activity.dismissProgressDialog();
        statusCallback.activity.showResultToast(errorCode);
        statusCallback.activity.finish();
    }
}
