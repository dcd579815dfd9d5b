package com.calnevio.calnevio.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the contact phone of the order detail screen filled in.
 */
class ContactClickListener implements View.OnClickListener {

    final OrderDetailInfoActivity activity;
    final String phone;

    ContactClickListener(OrderDetailInfoActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
