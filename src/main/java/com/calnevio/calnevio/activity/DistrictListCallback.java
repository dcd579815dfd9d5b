package com.calnevio.calnevio.activity;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.address.AddressManager;
import com.calnevio.calnevio.address.ResultCallback;
import com.calnevio.calnevio.util.ToastUtil;

import java.util.List;

/**
 * Handles a list of areas loaded for the district picker. A non-empty list fills the options; an
 * empty one closes the picker.
 */
class DistrictListCallback implements ResultCallback<List<AddressManager.Area>> {

    final SelectDistrictActivity activity;

    DistrictListCallback(SelectDistrictActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<AddressManager.Area> result) {
        // The progress dialog is dismissed first on both the success and the error path.
        activity.dismissProgressDialog();
        if (result.size() > 0) {
            activity.adapter.setDistricts(result);
        } else {
            activity.finish();
        }
    }

    @Override
    public void onError(int errorCode) {
        activity.dismissProgressDialog();
        // On error the picker stays open and keeps whatever options it already shows.
        ToastUtil.showToast(R.string.refresh_fail, false);
    }

}
