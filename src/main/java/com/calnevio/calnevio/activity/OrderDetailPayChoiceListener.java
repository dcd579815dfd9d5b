/*
 * Handles a tap in the payment method list. The dialog always closes, and the tapped index is
 * mapped through PayMethod.fromValue before payment starts.
 */
package com.calnevio.calnevio.activity;

import android.content.DialogInterface;

import com.calnevio.calnevio.model.PayMethod;

class OrderDetailPayChoiceListener implements DialogInterface.OnClickListener {

    final OrderDetailInfoActivity activity;

    OrderDetailPayChoiceListener(OrderDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PayMethod method = PayMethod.fromValue(which);
        // If fromValue yields null for the index, the tap only closes the dialog.
        if (method != null) {
            activity.startPayment(method);
        }
    }
}
