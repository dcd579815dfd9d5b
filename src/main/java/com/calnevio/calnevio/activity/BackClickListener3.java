package com.calnevio.calnevio.activity;

import android.view.View;

/**
 * Back arrow on the product page. It finishes directly, without onBackPressed.
 */
class BackClickListener3 implements View.OnClickListener {

    final ProductInfoActivity activity;

    BackClickListener3(ProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
