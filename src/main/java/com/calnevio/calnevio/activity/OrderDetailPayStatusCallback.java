/*
 * Handles the check of whether an order was paid. True opens the order complete screen and reloads
 * the detail, while false, null or an error each show the payment failure toast.
 */
package com.calnevio.calnevio.activity;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.address.ResultCallback;
import com.calnevio.calnevio.util.ToastUtil;

class OrderDetailPayStatusCallback implements ResultCallback<Boolean> {

    final OrderDetailInfoActivity activity;

    OrderDetailPayStatusCallback(OrderDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean result) {
        activity.dismissProgressDialog();
        // Null is tested first because the next branch unboxes the Boolean, which would throw on
        // null.
        if (result == null) {
            ToastUtil.showToast(R.string.pay_failure, false);
        } else if (result) {
            // The complete screen gets the detail held before the reload; the new load then runs
            // under a progress dialog and reports to OrderDetailPaidReloadCallback.
            OrderCompleteActivity.startWithOrder(activity, activity.orderLoader.getOrderDetail());

            activity.showProgressDialog(null);
            activity.orderLoader.loadOrderDetail(new OrderDetailPaidReloadCallback(this));
        } else {
            ToastUtil.showToast(R.string.pay_failure, false);
        }
    }

    @Override
    public void onError(int errorCode) {
        activity.dismissProgressDialog();
        ToastUtil.showToast(R.string.pay_failure, false);
    }
}
