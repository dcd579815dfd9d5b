package com.calnevio.calnevio.activity;

import android.view.View;

/**
 * Forwards a row click in the account info list to the adapter's listener, with the position
 * captured at creation. It does nothing when no listener is set.
 */
class MenuNameClickListener implements View.OnClickListener {

    final AccountInfoActivity.RecyclerViewAdapter adapter;
    final int position;

    MenuNameClickListener(AccountInfoActivity.RecyclerViewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }

}
