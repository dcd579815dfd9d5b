/*
 * Closes the payment screen when the dialog it is attached to is cancelled, such as by the back
 * key.
 */
package com.calnevio.calnevio.activity;

import android.content.DialogInterface;

class PaymentCancelListener implements DialogInterface.OnCancelListener {
    final PaymentActivity activity;

    PaymentCancelListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
