package com.calnevio.calnevio.activity;

import android.view.View;

import com.calnevio.calnevio.address.AddressManager;

/**
 * Handles a tap on one option of the district picker.
 */
class DistrictOptionClickListener implements View.OnClickListener {

    final SelectDistrictActivity.OptionsAdapter adapter;
    final AddressManager.Area area;

    DistrictOptionClickListener(SelectDistrictActivity.OptionsAdapter adapter,
                                AddressManager.Area area) {
        this.adapter = adapter;
        this.area = area;
    }

    @Override
    public void onClick(View v) {
        // A district is the deepest level, so it is selected and confirmed at once with no load.
        // Any other level loads its children first, and AreaLoadCallback decides what follows.
        if (area.getLevel() == AddressManager.Area.LEVEL_DISTRICT) {
            if (adapter.listener != null) {
                adapter.listener.onOptionSelected(area);
                adapter.listener.onOptionConfirmed(area);
            }
        } else {
            // AreaLoadCallback dismisses this progress dialog on both success and error.
            adapter.activity.showProgressDialog(null);

            AddressManager.loadAreas(area, new AreaLoadCallback(this));
        }
    }

}
