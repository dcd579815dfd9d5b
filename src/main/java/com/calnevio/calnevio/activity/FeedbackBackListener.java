/*
 * Sends the back control through the activity's onBackPressed, so the screen's own back handling
 * runs instead of the screen closing at once.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

class FeedbackBackListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackBackListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
