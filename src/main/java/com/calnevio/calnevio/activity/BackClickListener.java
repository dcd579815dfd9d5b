package com.calnevio.calnevio.activity;

import android.view.View;

/**
 * The back button on the order detail screen just finishes it.
 */
class BackClickListener implements View.OnClickListener {

    final OrderDetailInfoActivity activity;

    BackClickListener(OrderDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
