package com.calnevio.calnevio.activity;

import android.content.DialogInterface;

import com.calnevio.calnevio.address.AccountManager;

/**
 * Acts on the logout confirmation dialog's buttons; only the confirm button starts the logout
 * request.
 */
class LogoutDialogListener implements DialogInterface.OnClickListener {

    final LogoutClickListener clickListener;

    LogoutDialogListener(LogoutClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 0 is the cancel button, 1 the confirm button
        switch (which) {
            // Indices other than 0 and 1 match no case and do nothing.
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();

                // LogoutCallback dismisses this progress dialog on both success and error.
                clickListener.activity.showProgressDialog(null);

                AccountManager.getInstance()
                        .logout(new LogoutCallback(this));
                break;
        }
    }

}
