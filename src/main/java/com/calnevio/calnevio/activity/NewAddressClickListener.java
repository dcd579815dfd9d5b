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
        // The request code tells the two list modes apart when the result comes back: 100 for mode
        // 0, 101 for any other.
        if (activity.mode == 0) {
            AddAddressActivity.launchForResult(activity, 100);
        } else {
            AddAddressActivity.launchForResult(activity, 101);
        }
    }

}
