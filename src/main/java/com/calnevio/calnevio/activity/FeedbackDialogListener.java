package com.calnevio.calnevio.activity;

import android.content.DialogInterface;

/**
 * Button 0 only closes the dialog. Button 1 closes it and then calls customer service. Other
 * values do nothing.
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
                activity.callCustomerService();
                break;
            default:
                break;
        }
    }
}
