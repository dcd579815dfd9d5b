/*
 * Closes the coupon screen when the dialog it is attached to is cancelled, so backing out of that
 * dialog also leaves the screen.
 */
package com.calnevio.calnevio.activity;

import android.content.DialogInterface;

class CouponCancelListener implements DialogInterface.OnCancelListener {

    final CouponActivity activity;

    CouponCancelListener(CouponActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
