/*
 * Opens the feedback screen from the settings screen through FeedbackActivity's static start
 * helper when the bound view is clicked.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

class FeedbackClickListener implements View.OnClickListener {

    final SettingActivity activity;

    FeedbackClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FeedbackActivity.start(activity);
    }

}
