package com.calnevio.calnevio.activity;

import com.calnevio.calnevio.address.ResultCallback;
import com.calnevio.calnevio.model.Order;

/**
 * Handles the reload after a successful payment. On success it re-renders the order; on failure it
 * toasts and closes the detail screen.
 */
class OrderDetailPayResultCallback implements ResultCallback<Order> {

    final PaymentResultCallback resultCallback;

    OrderDetailPayResultCallback(PaymentResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public void onSuccess(Order order) {
        resultCallback.activity.dismissProgressDialog();
        resultCallback.activity.renderOrder();
    }

    @Override
    public void onError(int errorCode) {
        resultCallback.activity.dismissProgressDialog();
        resultCallback.activity.showResultToast(errorCode);
        resultCallback.activity.finish();
    }
}
