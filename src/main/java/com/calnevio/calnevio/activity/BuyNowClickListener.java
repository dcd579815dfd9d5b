package com.calnevio.calnevio.activity;

import android.view.View;

import com.calnevio.calnevio.fragment.SkuSelectDialogFragment;

/**
 * Opens the SKU selection dialog for the product on the product info screen.
 */
class BuyNowClickListener implements View.OnClickListener {

    final ProductInfoActivity activity;

    BuyNowClickListener(ProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The first click creates the dialog and caches it on the activity; later clicks reshow
        // that same instance instead of building a new one.
        if (activity.skuDialog == null) {
            activity.skuDialog = SkuSelectDialogFragment.newInstance(activity, activity.productModel);
        } else {
            activity.skuDialog.showDialog();
        }
    }

}
