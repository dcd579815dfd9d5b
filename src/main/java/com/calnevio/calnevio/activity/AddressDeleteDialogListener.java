/*
 * Handles the delete confirmation dialog's buttons: cancel just closes it, while confirm closes
 * it, shows a progress dialog and asks AddressManager to delete the row's address, and
 * AddressDeleteCallback finishes the flow.
 */
package com.calnevio.calnevio.activity;

import android.content.DialogInterface;

import com.calnevio.calnevio.address.AddressManager;

class AddressDeleteDialogListener implements DialogInterface.OnClickListener {

    final AddressDeleteClickListener parentListener;

    AddressDeleteDialogListener(AddressDeleteClickListener parentListener) {
        super();
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // Cancel
            case 0:
                dialog.dismiss();
                break;

            // Confirm
            case 1:
                // The confirmation dialog closes before the progress dialog opens, so the two are
                // never on screen together.
                dialog.dismiss();
                parentListener.adapter.context.showProgressDialog(null);
                AddressManager.getInstance().deleteAddress(parentListener.address,
                        new AddressDeleteCallback(this));
                break;

            default:
                break;
        }
    }
}
