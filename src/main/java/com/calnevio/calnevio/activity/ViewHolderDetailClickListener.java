/*
 * Detail click handler for a product row. It opens the product info screen for that row's product
 * and passes true as the last argument, where the buy button passes false.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

class ViewHolderDetailClickListener implements View.OnClickListener {

    final MainActivity.RecyclerAdapter.ViewHolder holder;

    ViewHolderDetailClickListener(MainActivity.RecyclerAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ProductInfoActivity.startWithSoldOut(
                holder.recyclerAdapter.activity,
                holder.item.getProductId(),
                true);
    }
}
