/*
 * Dialog cancel handler that does nothing, so cancelling the dialog leaves the order list screen
 * open and unchanged.
 */
package com.calnevio.calnevio.activity;

import android.content.DialogInterface;

class OrderListEmptyCancelListener implements DialogInterface.OnCancelListener {

    final OrderListActivity activity;

    OrderListEmptyCancelListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
