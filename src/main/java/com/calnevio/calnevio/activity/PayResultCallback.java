/*
 * Routes the user after a payment attempt, closing the progress dialog first and finishing the
 * payment screen on every path.
 */
package com.calnevio.calnevio.activity;

import com.calnevio.calnevio.address.ResultCallback;
import com.calnevio.calnevio.model.OrderStatus;

class PayResultCallback implements ResultCallback<Boolean> {
    final PaymentActivity activity;

    PayResultCallback(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean result) {
        activity.dismissProgressDialog();
        // The result has three states: true opens the order-complete screen with the product,
        // while null and false reopen the order's detail for payment as UNPAID with the chosen
        // payType.
        if (result == null) {
            OrderDetailInfoActivity.launchPay(activity, activity.paymentPresenter.getOrderId(), OrderStatus.UNPAID, activity.payType);
            activity.finish();
        } else if (result) {
            OrderCompleteActivity.startWithProduct(activity, activity.product);
            activity.finish();
        } else {
            OrderDetailInfoActivity.launchPay(activity, activity.paymentPresenter.getOrderId(), OrderStatus.UNPAID, activity.payType);
            activity.finish();
        }
    }

    @Override
    public void onError(int code) {
        activity.dismissProgressDialog();
        // A failed status check is handled like an unpaid result.
        OrderDetailInfoActivity.launchPay(activity, activity.paymentPresenter.getOrderId(), OrderStatus.UNPAID, activity.payType);
        activity.finish();
    }
}
