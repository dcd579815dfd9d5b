/*
 * Handles the first checkout load for the payment screen, and closes the screen on any failure.
 */
package com.calnevio.calnevio.activity;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.address.ResultCallback;
import com.calnevio.calnevio.model.Checkout;
import com.calnevio.calnevio.model.ResultCode;
import com.calnevio.calnevio.util.ToastUtil;

class PaymentLoadCallback implements ResultCallback<Checkout> {
    final PaymentActivity activity;

    PaymentLoadCallback(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Checkout result) {
        activity.dismissProgressDialog();
        // The checkout is stored first so that renderOrder and the listeners bound here, such as
        // CouponSelectClickListener and AddressListClickListener, read the loaded data.
        activity.orderInfo = result;
        activity.bindListeners();
        activity.renderOrder();
    }

    @Override
    public void onError(int code) {
        activity.dismissProgressDialog();
        switch (code) {
            case ResultCode.SOLD_OUT:
                ToastUtil.showToast(R.string.product_info_sold_out, false);
                break;
            // These codes close the screen without a toast; sold out shows its own message and any
            // other code a generic failure.
            case ResultCode.ERROR_AUTH:
            case ResultCode.ERROR_STATE:
            case ResultCode.ERROR_PARAM:
            case ResultCode.OFF_SALE:
                break;
            default:
                ToastUtil.showToast(R.string.action_fail, false);
                break;
        }
        activity.finish();
    }
}
