/*
 * Opens the share dialog for the product currently held by the product info screen's model when
 * the bound view is clicked.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

import com.calnevio.calnevio.util.DialogUtil;

class ShareClickListener implements View.OnClickListener {

    final ProductInfoActivity activity;

    ShareClickListener(ProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtil.showShareDialog(activity, activity.productModel.getProduct());
    }

}
