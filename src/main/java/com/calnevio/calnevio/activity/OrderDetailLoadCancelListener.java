/*
 * Cancel handler for the order loading dialog: backing out of the dialog also closes the whole
 * order detail screen.
 */
package com.calnevio.calnevio.activity;

import android.content.DialogInterface;

class OrderDetailLoadCancelListener implements DialogInterface.OnCancelListener {

    final OrderDetailInfoActivity activity;

    OrderDetailLoadCancelListener(OrderDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
