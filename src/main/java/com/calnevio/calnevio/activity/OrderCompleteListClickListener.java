/*
 * Click handler that opens the order list and then finishes the order complete screen, so that
 * back does not return to it.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

class OrderCompleteListClickListener implements View.OnClickListener {

    final OrderCompleteActivity activity;

    OrderCompleteListClickListener(OrderCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        OrderListActivity.start(activity);
        activity.finish();
    }
}
