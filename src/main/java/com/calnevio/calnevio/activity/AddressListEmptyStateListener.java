/*
 * Receives the adapter's empty-state changes and switches which view the address list screen
 * shows.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

class AddressListEmptyStateListener
        implements AddressListActivity.AddressAdapter.EmptyStateListener {

    final AddressListActivity activity;

    AddressListEmptyStateListener(AddressListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onEmptyStateChanged(boolean isEmpty) {
        // Exactly one of the two views is visible at a time: the empty-list text when there are no
        // addresses, otherwise the RecyclerView.
        if (isEmpty) {
            activity.mRecyclerView.setVisibility(View.GONE);
            activity.mEmptyListTv.setVisibility(View.VISIBLE);
        } else {
            activity.mRecyclerView.setVisibility(View.VISIBLE);
            activity.mEmptyListTv.setVisibility(View.GONE);
        }
    }
}
