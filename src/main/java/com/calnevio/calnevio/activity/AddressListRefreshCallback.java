/*
 * Completes a reload of AddressListActivity's addresses: it always closes the progress dialog,
 * then redraws the list from the adapter on success, or on error shows a refresh-failure toast and
 * leaves the earlier rows in place.
 */
package com.calnevio.calnevio.activity;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.address.ResultCallback;
import com.calnevio.calnevio.util.ToastUtil;

class AddressListRefreshCallback implements ResultCallback<Void> {

    final AddressListActivity activity;

    AddressListRefreshCallback(AddressListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void params) {
        activity.dismissProgressDialog();
        activity.adapter.refresh();
    }

    @Override
    public void onError(int errorCode) {
        activity.dismissProgressDialog();
        ToastUtil.showToast(R.string.refresh_fail, false);
    }
}
