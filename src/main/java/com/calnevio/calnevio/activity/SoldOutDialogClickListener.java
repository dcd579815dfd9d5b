/*
 * Handles the sold-out dialog raised by CreateOrderCallback: button 0 dismisses it and closes the
 * payment screen, reached through the callback's SubmitOrderClickListener; other buttons are
 * ignored.
 */
package com.calnevio.calnevio.activity;

import android.content.DialogInterface;

class SoldOutDialogClickListener implements DialogInterface.OnClickListener {
    final CreateOrderCallback parent;

    SoldOutDialogClickListener(CreateOrderCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                dialog.dismiss();
                parent.parent.activity.finish();
                break;
            default:
                break;
        }
    }
}
