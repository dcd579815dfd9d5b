/*
 * Opens the address list in selection mode from the payment screen, passing the checkout's current
 * address and tagging the result with REQUEST_CODE_SELECT_ADDRESS.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

class AddressListClickListener implements View.OnClickListener {
    final PaymentActivity activity;

    AddressListClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // activity.orderInfo must already be set; PaymentLoadCallback stores it before the
        // listeners are bound.
        AddressListActivity.startSelectAddress(activity, activity.orderInfo.getAddress(),
                PaymentActivity.REQUEST_CODE_SELECT_ADDRESS);
    }
}
