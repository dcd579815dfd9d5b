/*
 * Ends the address list screen when the dialog it is attached to is cancelled, so backing out of
 * that dialog also leaves the screen.
 */
package com.calnevio.calnevio.activity;

import android.content.DialogInterface;

class AddressListCancelListener implements DialogInterface.OnCancelListener {

    final AddressListActivity activity;

    AddressListCancelListener(AddressListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
