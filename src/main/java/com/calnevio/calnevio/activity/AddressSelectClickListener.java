/*
 * Click handler that hands one address back to whichever screen started AddressListActivity for a
 * result, then closes the list.
 */
package com.calnevio.calnevio.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calnevio.calnevio.model.Address;

class AddressSelectClickListener implements View.OnClickListener {

    final AddressListActivity.AddressAdapter adapter;

    final Address address;

    AddressSelectClickListener(AddressListActivity.AddressAdapter adapter,
                               Address address) {
        super();
        this.adapter = adapter;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        // The Address is stored as an extra under selectedAddressExtra, so the caller reads it
        // back with that same key.
        data.putExtra(AddressListActivity.selectedAddressExtra, address);
        adapter.context.setResult(Activity.RESULT_OK, data);
        adapter.context.finish();
    }
}
