/*
 * Handles the checkout returned after the delivery address changes on the payment screen: it
 * closes the progress dialog, then either re-renders the order or passes the error code to
 * handlePayError.
 */
package com.calnevio.calnevio.activity;

import com.calnevio.calnevio.address.ResultCallback;
import com.calnevio.calnevio.model.Checkout;

class PaymentAddressChangeCallback implements ResultCallback<Checkout> {
    final PaymentActivity activity;

    PaymentAddressChangeCallback(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Checkout result) {
        activity.dismissProgressDialog();
        activity.renderOrder();
    }

    @Override
    public void onError(int code) {
        activity.dismissProgressDialog();
        activity.handlePayError(code);
    }
}
