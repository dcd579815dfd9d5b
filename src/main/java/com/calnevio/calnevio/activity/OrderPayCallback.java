/*
 * Handles the reply to a payment request for an order on the payment screen. Success hands off to
 * payManager.startPayment, which needs payManager to be set already, as CreateOrderCallback does
 * before calling submitPayment.
 */
package com.calnevio.calnevio.activity;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.address.ResultCallback;
import com.calnevio.calnevio.model.ResultCode;
import com.calnevio.calnevio.util.ToastUtil;

class OrderPayCallback implements ResultCallback<Void> {
    final PaymentActivity activity;

    OrderPayCallback(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void result) {
        activity.dismissProgressDialog();
        activity.payManager.startPayment(activity);
    }

    @Override
    public void onError(int code) {
        activity.dismissProgressDialog();
        switch (code) {
            // An order already paid or closed cannot be paid again, so the screen closes after the
            // toast.
            case ResultCode.ALREADY_PAID:
                ToastUtil.showToast(R.string.order_is_paid, false);
                activity.finish();
                break;
            case ResultCode.ORDER_CLOSED:
                ToastUtil.showToast(R.string.order_is_closed, false);
                activity.finish();
                break;
            // Other failures keep the screen open so the user can submit again.
            default:
                ToastUtil.showToast(R.string.create_order_fail, false);
                break;
        }
    }
}
