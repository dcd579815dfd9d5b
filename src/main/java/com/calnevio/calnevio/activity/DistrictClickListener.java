/*
 * Starts SelectDistrictActivity through its static start helper, passing the add-address activity,
 * when the bound view is clicked.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

class DistrictClickListener implements View.OnClickListener {

    final AddAddressActivity activity;

    DistrictClickListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SelectDistrictActivity.start(activity);
    }

}
