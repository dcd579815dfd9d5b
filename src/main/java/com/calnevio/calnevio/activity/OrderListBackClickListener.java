/*
 * Back arrow handler for the order list that goes through onBackPressed, so any back handling the
 * activity defines also applies.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

class OrderListBackClickListener implements View.OnClickListener {

    final OrderListActivity activity;

    OrderListBackClickListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
