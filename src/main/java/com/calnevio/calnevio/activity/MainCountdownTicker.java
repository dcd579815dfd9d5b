/*
 * Repeating task that every 500 ms asks each visible product row to refresh its state, and stops
 * rescheduling once the activity's adapter is null.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

class MainCountdownTicker implements Runnable {

    final MainActivity activity;

    MainCountdownTicker(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.adapter != null) {
            int childCount = activity.mRecyclerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = activity.mRecyclerView.getChildAt(i);
                // Each attached row view must carry its ViewHolder as its tag, or the call below
                // fails.
                MainActivity.RecyclerAdapter.ViewHolder holder = (MainActivity.RecyclerAdapter.ViewHolder) child.getTag();
                holder.refreshState();
            }

            // Reposts itself only while the adapter exists, so clearing the adapter ends the loop
            // after the current tick.
            MainActivity.mainHandler.postDelayed(this, 500L);
        }
    }
}
