package com.calnevio.calnevio.activity;

import android.view.View;

import com.calnevio.calnevio.address.VersionManager;

/**
 * Starts a version check from the settings screen and shows a progress dialog, which
 * VersionCheckCallback dismisses whether the check succeeds or fails.
 */
class VersionCheckClickListener implements View.OnClickListener {

    final SettingActivity activity;

    VersionCheckClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showProgressDialog(null);
        VersionManager.getInstance().checkVersion(new VersionCheckCallback(this));
    }

}
