package com.calnevio.calnevio.activity;

import android.text.TextUtils;
import android.view.View;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.address.AddressManager;
import com.calnevio.calnevio.util.ToastUtil;

/**
 * Checks the add-address form in a fixed order. If every field passes, it saves the address
 * through AddressManager, and AddressSaveCallback handles the reply.
 */
class SaveClickListener implements View.OnClickListener {

    final AddAddressActivity activity;

    SaveClickListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each check stops at the first failure with its own toast, so only one problem is
        // reported per click.
        String name = activity.mNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(R.string.address_name_msg, false);
            return;
        }
        String phoneNum = activity.mPhoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.showToast(R.string.address_phone_msg, false);
            return;
        }
        // After trimming, the phone number must be exactly 11 characters long; ten digits, for
        // example, fails.
        if (phoneNum.length() != 11) {
            ToastUtil.showToast(R.string.address_phone_length_msg, false);
            return;
        }
        if (activity.selectedArea == null) {
            ToastUtil.showToast(R.string.address_area_msg, false);
            return;
        }
        String detail = activity.mDetailEt.getText().toString().trim();
        if (TextUtils.isEmpty(detail)) {
            ToastUtil.showToast(R.string.address_detail_msg, false);
            return;
        }
        String postCode = activity.mPostalCodeEt.getText().toString().trim();
        // The postal code is optional: an empty code passes, and any other must be exactly 6
        // characters long, so 5 fails.
        if (!TextUtils.isEmpty(postCode) && postCode.length() != 6) {
            ToastUtil.showToast(R.string.address_postcode_msg, false);
            return;
        }

        // AddressSaveCallback dismisses this progress dialog on both outcomes.
        activity.showProgressDialog(null);
        AddressManager.getInstance().addAddress(name, phoneNum, postCode,
                activity.selectedArea, detail, new AddressSaveCallback(this));
    }

}
