package com.calnevio.calnevio.activity;

import android.content.DialogInterface;

/**
 * Finishes the product info screen when the dialog it listens to is canceled, instead of leaving
 * the screen open.
 */
class ProductInfoLoadCancelListener implements DialogInterface.OnCancelListener {

    final ProductInfoActivity activity;

    ProductInfoLoadCancelListener(ProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }

}
