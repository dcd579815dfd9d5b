package com.calnevio.calnevio.activity;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.address.AddressManager;
import com.calnevio.calnevio.address.ResultCallback;
import com.calnevio.calnevio.util.ToastUtil;

import java.util.List;

/**
 * Handles the child areas loaded after a non-district option is tapped in the district picker.
 */
class AreaLoadCallback implements ResultCallback<List<AddressManager.Area>> {

    final DistrictOptionClickListener optionClick;

    AreaLoadCallback(DistrictOptionClickListener optionClick) {
        this.optionClick = optionClick;
    }

    @Override
    public void onSuccess(List<AddressManager.Area> result) {
        optionClick.adapter.activity.dismissProgressDialog();
        // The tapped area is reported as selected first, whatever the size of the result.
        if (optionClick.adapter.listener != null) {
            optionClick.adapter.listener.onOptionSelected(optionClick.area);
        }
        // A non-empty list replaces the options with the next level down. An empty list means the
        // tapped area has no children, so it is confirmed as the final choice.
        if (result.size() > 0) {
            optionClick.adapter.setDistricts(result);
        } else {
            if (optionClick.adapter.listener != null) {
                optionClick.adapter.listener.onOptionConfirmed(optionClick.area);
            }
        }
    }

    @Override
    public void onError(int errorCode) {
        // On error the options are left as they were, so the user can tap again.
        optionClick.adapter.activity.dismissProgressDialog();
        ToastUtil.showToast(R.string.refresh_fail, false);
    }

}
