/*
 * Sends a back click on the payment screen through onBackPressed, so the activity's own back
 * handling applies.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

class PaymentBackClickListener implements View.OnClickListener {

    final PaymentActivity activity;

    PaymentBackClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
