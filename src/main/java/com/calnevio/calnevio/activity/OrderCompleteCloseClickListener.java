/*
 * Click handler on the order complete screen that finishes the activity, with no other change of
 * state or navigation.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

class OrderCompleteCloseClickListener implements View.OnClickListener {

    final OrderCompleteActivity activity;

    OrderCompleteCloseClickListener(OrderCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
