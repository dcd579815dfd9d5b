/*
 * Click handler for one coupon row. On a tap it puts that row's Offer into a new result Intent,
 * returns it to the screen that opened the coupon list, and closes the list.
 */
package com.calnevio.calnevio.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calnevio.calnevio.model.Offer;

/**
 * Returns the tapped coupon as RESULT_OK. The caller must read the same EXTRA_SELECTED_COUPON
 * extra.
 */
class CouponItemListener implements View.OnClickListener {
    final CouponActivity.CouponAdapter adapter;
    final Offer coupon;

    CouponItemListener(CouponActivity.CouponAdapter adapter, Offer coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        data.putExtra(CouponActivity.EXTRA_SELECTED_COUPON, coupon);
        // The result is set before finish() so that it goes back with the closing activity.
        adapter.activity.setResult(Activity.RESULT_OK, data);
        adapter.activity.finish();
    }
}
