/*
 * Back button handler on the order detail screen that finishes the activity directly instead of
 * going through onBackPressed.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

class OrderDetailBackClickListener implements View.OnClickListener {

    final OrderDetailInfoActivity activity;

    OrderDetailBackClickListener(OrderDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
