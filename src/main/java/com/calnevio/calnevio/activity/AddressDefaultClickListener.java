/*
 * Click handler for one address row that asks AddressManager to make that address the default,
 * with a progress dialog shown until AddressDefaultCallback reports back.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

import com.calnevio.calnevio.address.AddressManager;
import com.calnevio.calnevio.model.Address;

class AddressDefaultClickListener implements View.OnClickListener {

    final AddressListActivity.AddressAdapter adapter;

    final Address address;

    AddressDefaultClickListener(AddressListActivity.AddressAdapter adapter,
                                Address address) {
        super();
        this.adapter = adapter;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        // Passing null makes the progress dialog non-cancelable, so the user waits for the
        // callback.
        adapter.context.showProgressDialog(null);
        AddressManager.getInstance()
                .setDefaultAddress(address, new AddressDefaultCallback(this));
    }
}
