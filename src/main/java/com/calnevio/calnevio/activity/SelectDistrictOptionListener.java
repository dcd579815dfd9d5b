package com.calnevio.calnevio.activity;

import android.app.Activity;
import android.content.Intent;

import com.calnevio.calnevio.address.AddressManager;

/**
 * Reacts to picker options. Selecting only updates the label and the stored district; confirming
 * returns the area to the caller and closes the picker.
 */
class SelectDistrictOptionListener implements SelectDistrictActivity.OptionsAdapter.DistrictOptionListener {

    final SelectDistrictActivity activity;

    SelectDistrictOptionListener(SelectDistrictActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(AddressManager.Area area) {
        activity.mSelectedDistrictTv.setText(area.toString());
        // ParentAreaLoadCallback writes the same field, so whichever runs last sets the selection.
        activity.selectedDistrict = area;
    }

    @Override
    public void onOptionConfirmed(AddressManager.Area area) {
        Intent data = new Intent();
        // The area goes back to the caller under SELECTED_AREA_KEY with RESULT_OK.
        data.putExtra(SelectDistrictActivity.SELECTED_AREA_KEY, area);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

}
