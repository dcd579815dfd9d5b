/*
 * Completes applying a coupon on the payment screen; the progress dialog closes on both paths,
 * then success re-renders the order and failure goes to handlePayError.
 */
package com.calnevio.calnevio.activity;

import com.calnevio.calnevio.address.ResultCallback;
import com.calnevio.calnevio.model.Checkout;

class PaymentCouponSetCallback implements ResultCallback<Checkout> {
    final PaymentActivity activity;

    PaymentCouponSetCallback(PaymentActivity activity) {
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
