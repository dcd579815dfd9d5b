/*
 * Dialog cancel handler that finishes the order list screen when its dialog is cancelled, for
 * example by the back key.
 */
package com.calnevio.calnevio.activity;

import android.content.DialogInterface;

class OrderListCancelListener implements DialogInterface.OnCancelListener {

    final OrderListActivity activity;

    OrderListCancelListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
