/*
 * Button handler for the pay-now dialog, keyed by button index: index 0 only closes the dialog,
 * index 1 closes it and starts payment, and any other index leaves the dialog open.
 */
package com.calnevio.calnevio.activity;

import android.content.DialogInterface;

import com.calnevio.calnevio.model.PayMethod;

class OrderDetailPayNowDialogListener implements DialogInterface.OnClickListener {

    final OrderDetailInfoActivity activity;

    OrderDetailPayNowDialogListener(OrderDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                dialog.dismiss();
                break;
            // Index 1 pays with the method stored under EXTRA_PAYMENT_CHANNEL in the launching
            // intent. A missing extra passes null.
            case 1:
                dialog.dismiss();
                activity.startPayment((PayMethod) activity.getIntent().getSerializableExtra(OrderDetailInfoActivity.EXTRA_PAYMENT_CHANNEL));
                break;
            default:
                break;
        }
    }
}
