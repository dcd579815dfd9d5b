/*
 * Routes a back click in the district picker through onBackPressed, so any back handling the
 * activity overrides applies.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

class SelectDistrictBackClickListener implements View.OnClickListener {

    final SelectDistrictActivity activity;

    SelectDistrictBackClickListener(SelectDistrictActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
