/*
 * Wraps a caller's cancel listener for BaseActivity's progress dialog so that cancelling also
 * clears the activity's dialog reference.
 */
package com.calnevio.calnevio.activity;

import android.content.DialogInterface;

class DismissingCancelListener implements DialogInterface.OnCancelListener {

    final BaseActivity activity;

    final DialogInterface.OnCancelListener listener;

    DismissingCancelListener(BaseActivity activity,
                             DialogInterface.OnCancelListener listener) {
        super();
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The caller's listener runs first, while isProgressDialogShowing still reports true.
        listener.onCancel(dialog);
        activity.dismissProgressDialog();
    }
}
