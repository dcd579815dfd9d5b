package com.calnevio.calnevio.activity;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.address.AddressManager;
import com.calnevio.calnevio.address.ResultCallback;
import com.calnevio.calnevio.util.ToastUtil;

import java.util.List;

/**
 * Handles the areas loaded for a given area in the district picker. That area becomes the picker's
 * current selection when the list has entries.
 */
class ParentAreaLoadCallback implements ResultCallback<List<AddressManager.Area>> {

    final SelectDistrictActivity activity;
    final AddressManager.Area area;

    ParentAreaLoadCallback(SelectDistrictActivity activity,
                           AddressManager.Area area) {
        this.activity = activity;
        this.area = area;
    }

    @Override
    public void onSuccess(List<AddressManager.Area> result) {
        activity.dismissProgressDialog();
        if (result.size() > 0) {
            // The selection changes only on a non-empty result. The null check lets a null area
            // clear the label instead of failing in toString.
            activity.selectedDistrict = area;
            if (activity.selectedDistrict == null) {
                activity.mSelectedDistrictTv.setText("");
            } else {
                activity.mSelectedDistrictTv.setText(activity.selectedDistrict.toString());
            }
            activity.adapter.setDistricts(result);
        } else {
            // An empty list closes the picker without touching the selection.
            activity.finish();
        }
    }

    @Override
    public void onError(int errorCode) {
        // On error the previous selection, label and options are left unchanged.
        activity.dismissProgressDialog();
        ToastUtil.showToast(R.string.refresh_fail, false);
    }

}
