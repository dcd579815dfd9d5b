/*
 * Completes setting an address on the payment screen; both outcomes close the progress dialog
 * first, then success re-renders the order and failure hands the code to handlePayError.
 */
package com.calnevio.calnevio.activity;

import com.calnevio.calnevio.address.ResultCallback;
import com.calnevio.calnevio.model.Checkout;

class PaymentAddressSetCallback implements ResultCallback<Checkout> {
    final PaymentActivity activity;

    PaymentAddressSetCallback(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Checkout checkout) {
        activity.dismissProgressDialog();
        activity.renderOrder();
    }

    @Override
    public void onError(int code) {
        activity.dismissProgressDialog();
        activity.handlePayError(code);
    }
}
