package com.calnevio.calnevio.activity;

import com.calnevio.calnevio.address.ResultCallback;
import com.calnevio.calnevio.model.Checkout;

/**
 * Unlike PaymentProductCallback, this does not adjust the amount on low stock. It only re-renders
 * or reports the error.
 */
class StockRefreshCallback implements ResultCallback<Checkout> {
    final PaymentActivity activity;

    StockRefreshCallback(PaymentActivity activity) {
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
