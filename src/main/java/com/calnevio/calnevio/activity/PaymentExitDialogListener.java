/*
 * Handles the exit prompt on the payment screen: button index 0 dismisses the dialog and closes
 * the screen, while any other index does nothing here.
 */
package com.calnevio.calnevio.activity;

import android.content.DialogInterface;

class PaymentExitDialogListener implements DialogInterface.OnClickListener {
    final PaymentActivity activity;

    PaymentExitDialogListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                dialog.dismiss();
                activity.finish();
                break;
            default:
                break;
        }
    }
}
