/*
 * Starts the add-address screen from the payment screen for a result, tagged with
 * REQUEST_CODE_ADD_ADDRESS so the reply can be told apart in PaymentActivity.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

class AddAddressClickListener implements View.OnClickListener {

    final PaymentActivity activity;

    AddAddressClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AddAddressActivity.launchForResult(activity, PaymentActivity.REQUEST_CODE_ADD_ADDRESS);
    }
}
