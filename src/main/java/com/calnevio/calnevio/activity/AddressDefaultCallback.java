/*
 * Finishes a set-default-address request started by AddressDefaultClickListener: on either outcome
 * it closes the progress dialog that listener opened, then redraws the address list on success or
 * shows a failure toast on error.
 */
package com.calnevio.calnevio.activity;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.address.ResultCallback;
import com.calnevio.calnevio.util.ToastUtil;

class AddressDefaultCallback implements ResultCallback<Void> {

    final AddressDefaultClickListener parentListener;

    AddressDefaultCallback(AddressDefaultClickListener parentListener) {
        super();
        this.parentListener = parentListener;
    }

    @Override
    public void onSuccess(Void params) {
        parentListener.adapter.context.dismissProgressDialog();
        parentListener.adapter.refresh();
    }

    @Override
    public void onError(int errorCode) {
        parentListener.adapter.context.dismissProgressDialog();
        ToastUtil.showToast(R.string.action_fail, false);
    }
}
