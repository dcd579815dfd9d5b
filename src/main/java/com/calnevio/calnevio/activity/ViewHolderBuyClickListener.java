/*
 * Buy button handler for a product row. It opens the product info screen for that row's product
 * and passes false as the last argument, where the detail click passes true.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

class ViewHolderBuyClickListener implements View.OnClickListener {

    final MainActivity.RecyclerAdapter.ViewHolder holder;

    ViewHolderBuyClickListener(MainActivity.RecyclerAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ProductInfoActivity.startWithSoldOut(
                holder.recyclerAdapter.activity,
                holder.item.getProductId(),
                false);
    }
}
