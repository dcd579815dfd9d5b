/*
 * If the feedback progress dialog is cancelled, for example with the back key, the whole feedback
 * screen closes instead of returning to the form.
 */
package com.calnevio.calnevio.activity;

import android.content.DialogInterface;

class FeedbackCancelListener implements DialogInterface.OnCancelListener {
    final FeedbackSubmitListener parent;

    FeedbackCancelListener(FeedbackSubmitListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        parent.activity.finish();
    }
}
