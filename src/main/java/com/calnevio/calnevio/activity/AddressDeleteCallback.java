/*
 * Finishes a delete-address request by closing the progress dialog and then either refreshing the
 * list or showing a failure toast.
 */
package com.calnevio.calnevio.activity;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.address.ResultCallback;
import com.calnevio.calnevio.util.ToastUtil;

class AddressDeleteCallback implements ResultCallback<Void> {

    final AddressDeleteDialogListener parentListener;

    AddressDeleteCallback(AddressDeleteDialogListener parentListener) {
        super();
        this.parentListener = parentListener;
    }

    @Override
    public void onSuccess(Void params) {
        // The adapter is two links away: the dialog listener holds the row's click listener, which
        // holds the adapter.
        parentListener.parentListener.adapter.context.dismissProgressDialog();
        parentListener.parentListener.adapter.refresh();
    }

    @Override
    public void onError(int errorCode) {
        parentListener.parentListener.adapter.context.dismissProgressDialog();
        ToastUtil.showToast(R.string.action_fail, false);
    }
}
