/*
 * Closes the product info screen on a back click by calling finish directly, bypassing
 * onBackPressed.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

class ProductInfoBackClickListener implements View.OnClickListener {

    final ProductInfoActivity activity;

    ProductInfoBackClickListener(ProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
