package com.calnevio.calnevio.activity;

import android.app.Dialog;
import android.view.View;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.util.DialogUtil;

/**
 * Asks for confirmation before logging out by showing a message dialog with cancel and confirm
 * buttons, whose clicks go to LogoutDialogListener.
 */
class LogoutClickListener implements View.OnClickListener {

    final SettingActivity activity;

    LogoutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = DialogUtil.createMessageDialog(activity,
                R.string.logout_dialog_msg, new int[]{R.string.cancel, R.string.confirm}, 0,
                new LogoutDialogListener(this));
        // A back press or a touch outside the dialog closes it without reaching the listener's
        // confirm branch.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

}
