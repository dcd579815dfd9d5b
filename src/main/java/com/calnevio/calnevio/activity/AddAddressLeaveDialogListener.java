/*
 * Handles the two buttons of the dialog shown when leaving the add-address screen: one only closes
 * it, the other also exits without saving.
 */
package com.calnevio.calnevio.activity;

import android.content.DialogInterface;

class AddAddressLeaveDialogListener implements DialogInterface.OnClickListener {

    final AddAddressActivity activity;

    AddAddressLeaveDialogListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 0 is the cancel button, 1 the confirm button
        switch (which) {
            // Any other button index matches no case, so the click does nothing and the dialog
            // stays open.
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                activity.exitWithoutSaving();
                break;
        }
    }

}
