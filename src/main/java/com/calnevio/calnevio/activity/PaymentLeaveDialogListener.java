/*
 * Handles the payment screen's leave dialog. The confirming choice is forwarded to
 * PaymentActivity.leaveWithoutPaying after the dialog closes.
 */
package com.calnevio.calnevio.activity;

import android.content.DialogInterface;

class PaymentLeaveDialogListener implements DialogInterface.OnClickListener {
    final PaymentActivity activity;

    PaymentLeaveDialogListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Button 0 only closes the dialog. Button 1 closes it and then calls leaveWithoutPaying.
        switch (which) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                activity.leaveWithoutPaying();
                break;
            // Any other index is ignored.
            default:
                break;
        }
    }
}
