/*
 * Closes the coupon screen on a tap of its back control by calling finish() directly, setting no
 * result of its own.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

class CouponBackListener implements View.OnClickListener {
    final CouponActivity activity;

    CouponBackListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
