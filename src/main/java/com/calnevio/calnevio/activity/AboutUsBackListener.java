/*
 * Closes the about screen when its back control is tapped, calling finish() directly instead of
 * going through onBackPressed.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

class AboutUsBackListener implements View.OnClickListener {
    final AboutUsActivity activity;

    AboutUsBackListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
