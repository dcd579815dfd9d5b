/*
 * Handles the checkout returned after the quantity changes on the payment screen, closing the
 * progress dialog first on both paths.
 */
package com.calnevio.calnevio.activity;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.address.ResultCallback;
import com.calnevio.calnevio.model.Checkout;
import com.calnevio.calnevio.util.ToastUtil;

class PaymentAmountCallback implements ResultCallback<Checkout> {
    final PaymentActivity activity;

    PaymentAmountCallback(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Checkout result) {
        activity.dismissProgressDialog();
        // On low stock the amount field is rewritten to the available stock before re-rendering,
        // e.g. a request for 8 with stock 3 leaves 3 in the field.
        if (result.isLowStock()) {
            ToastUtil.showToast(R.string.low_stock, false);
            activity.mAmountEt.setText(String.valueOf(result.getStock()));
        }
        activity.renderOrder();
    }

    @Override
    public void onError(int code) {
        activity.dismissProgressDialog();
        activity.handlePayError(code);
    }
}
