package com.calnevio.calnevio.activity;

import android.view.View;

/**
 * Opens the new-address form for a result.
 */
class NewAddressClickListener implements View.OnClickListener {

    final AddressListActivity activity;

    NewAddressClickListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The request code tells the two list modes apart when the result comes back:
        // requestAddAddress for modeAdd, requestSelectAddress for any other.
        if (activity.mode == AddressListActivity.modeAdd) {
            AddAddressActivity.launchForResult(activity, AddressListActivity.requestAddAddress);
        } else {
            AddAddressActivity.launchForResult(activity, AddressListActivity.requestSelectAddress);
        }
    }

}
