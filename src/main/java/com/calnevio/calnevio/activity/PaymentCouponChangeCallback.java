package com.calnevio.calnevio.activity;

import com.calnevio.calnevio.address.ResultCallback;
import com.calnevio.calnevio.model.Checkout;

/**
 * Unlike PaymentAmountCallback, this does not adjust the amount on low stock. It only re-renders
 * or reports the error.
 */
class PaymentCouponChangeCallback implements ResultCallback<Checkout> {
    final PaymentActivity activity;

    PaymentCouponChangeCallback(PaymentActivity activity) {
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
