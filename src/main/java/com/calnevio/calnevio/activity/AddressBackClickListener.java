/*
 * Routes a back click on the add-address screen through onBackPressed, so any back handling the
 * activity overrides also runs.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

class AddressBackClickListener implements View.OnClickListener {

    final AddAddressActivity activity;

    AddressBackClickListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
