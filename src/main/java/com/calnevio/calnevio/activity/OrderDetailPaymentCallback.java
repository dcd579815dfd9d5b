/*
 * Callback for creating a payment charge. Success passes the activity to the payment manager, and
 * failure dismisses the dialog and maps the error code to a toast.
 */
package com.calnevio.calnevio.activity;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.address.ResultCallback;
import com.calnevio.calnevio.model.ResultCode;
import com.calnevio.calnevio.util.ToastUtil;

/**
 * After the payment charge is created, hands off to the payment manager. The progress dialog is
 * left up on success.
 */
class OrderDetailPaymentCallback implements ResultCallback<Void> {

    final OrderDetailInfoActivity activity;

    OrderDetailPaymentCallback(OrderDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void ignore) {
        activity.paymentManager.startPayment(activity);
    }

    @Override
    public void onError(int errorCode) {
        activity.dismissProgressDialog();
        switch (errorCode) {
            // ALREADY_PAID and ORDER_CLOSED each call loadOrder again after their toast; any other
            // code only shows create_order_fail.
            case ResultCode.ALREADY_PAID:
                ToastUtil.showToast(R.string.order_is_paid, false);
                activity.loadOrder();
                break;
            case ResultCode.ORDER_CLOSED:
                ToastUtil.showToast(R.string.order_is_closed, false);
                activity.loadOrder();
                break;
            default:
                ToastUtil.showToast(R.string.create_order_fail, false);
                break;
        }
    }
}
