/*
 * Closes the address list screen on a back click by calling finish directly rather than going
 * through onBackPressed.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

class AddressListBackClickListener implements View.OnClickListener {

    final AddressListActivity activity;

    AddressListBackClickListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
