package com.calnevio.calnevio.activity;

import android.content.DialogInterface;

/**
 * Button 0 only closes the dialog. Button 1 closes it and then leaves the screen through the
 * default back behaviour, dropping the unsent feedback. Other values do nothing.
 */
class FeedbackDialogListener implements DialogInterface.OnClickListener {
    final FeedbackActivity activity;

    FeedbackDialogListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                FeedbackActivity.callSuperOnBackPressed(activity);
                break;
            default:
                break;
        }
    }
}
