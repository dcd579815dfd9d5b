/*
 * Closes the settings screen on a back click by calling finish directly, not onBackPressed.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

class SettingBackClickListener implements View.OnClickListener {

    final SettingActivity activity;

    SettingBackClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
