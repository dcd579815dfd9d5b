/*
 * Opens the coupon picker from the payment screen for a result, passing the checkout's available
 * coupons.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

import com.calnevio.calnevio.model.Offer;

class CouponSelectClickListener implements View.OnClickListener {
    final PaymentActivity activity;

    CouponSelectClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Offer offer = activity.orderInfo.getCouponAdjustment();
        // With no coupon applied, null is passed as the selected offer id; otherwise the applied
        // offer's id is passed, so the picker receives the current choice.
        if (offer == null) {
            CouponActivity.startForResult(activity, activity.orderInfo.getCoupons(), null,
                    PaymentActivity.REQUEST_CODE_COUPON);
        } else {
            CouponActivity.startForResult(activity, activity.orderInfo.getCoupons(),
                    offer.getOfferId(), PaymentActivity.REQUEST_CODE_COUPON);
        }
    }
}
