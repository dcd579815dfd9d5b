/*
 * Turns a dialog cancel into a click callback with -1 as the which value, so one OnClickListener
 * handles both buttons and cancellation; with a null listener, cancel does nothing.
 */
package com.calnevio.calnevio.util;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnCancelListener {

    final DialogInterface.OnClickListener listener;

    CancelDialogListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (listener != null) {
            listener.onClick(dialog, -1);
        }
    }
}
