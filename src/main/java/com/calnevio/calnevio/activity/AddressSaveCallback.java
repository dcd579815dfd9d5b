/*
 * Receives the outcome of the add-address request started by SaveClickListener and updates the
 * add-address activity, which it reaches through that listener.
 */
package com.calnevio.calnevio.activity;

import android.app.Activity;
import android.content.Intent;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.address.ResultCallback;
import com.calnevio.calnevio.model.Address;
import com.calnevio.calnevio.util.ToastUtil;

class AddressSaveCallback implements ResultCallback<Address> {

    final SaveClickListener saveClick;

    AddressSaveCallback(SaveClickListener saveClick) {
        this.saveClick = saveClick;
    }

    @Override
    public void onSuccess(Address result) {
        saveClick.activity.dismissProgressDialog();
        ToastUtil.showToast(R.string.address_save_success, true);
        Intent data = new Intent();
        // The saved address is returned to the caller under AddressListActivity's selected-address
        // key, together with RESULT_OK, before the screen closes.
        data.putExtra(AddressListActivity.selectedAddressExtra, result);
        saveClick.activity.setResult(Activity.RESULT_OK, data);
        saveClick.activity.finish();
    }

    @Override
    public void onError(int errorCode) {
        // On failure the screen stays open with its input untouched so the user can try again; the
        // error code is not used.
        saveClick.activity.dismissProgressDialog();
        ToastUtil.showToast(R.string.action_fail, false);
    }

}
