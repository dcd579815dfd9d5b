/*
 * Forwards a dialog cancel to an OnClickListener as a click with which set to -1, so cancellation
 * reuses the button handler; a null listener makes cancel a no-op.
 */
package com.calnevio.calnevio.util;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {

    final DialogInterface.OnClickListener listener;

    DialogCancelListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (listener != null) {
            listener.onClick(dialog, -1);
        }
    }
}
