/*
 * Fills the thirteen view fields of one order-row holder from its row layout, and runs from that
 * holder's constructor through ButterKnife.bind(this, view). Every lookup is required, so a row
 * layout missing any of these IDs fails when the holder is created, with a message naming the
 * field. The eleven image and text fields are cast to their declared types, while the two
 * tap-target fields stay plain Views; unbind nulls all thirteen.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calnevio.calnevio.R;

public class OrderListActivity$RecyclerViewAdapter$OrderItemViewHolder$$ViewBinder<T extends OrderListActivity.RecyclerViewAdapter.OrderItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The adapter rewrites this view's layout height on every bind, so the ID must point at
        // the cover image itself.
        view = finder.findRequiredView(source, R.id.cover_iv, "field 'mCoverIv'");
        target.mCoverIv = finder.castView(view, R.id.cover_iv, "field 'mCoverIv'");
        view = finder.findRequiredView(source, R.id.product_name_tv, "field 'mProductNameTv'");
        target.mProductNameTv = finder.castView(view, R.id.product_name_tv, "field 'mProductNameTv'");
        view = finder.findRequiredView(source, R.id.sku_info_tv, "field 'mSkuInfoTv'");
        target.mSkuInfoTv = finder.castView(view, R.id.sku_info_tv, "field 'mSkuInfoTv'");
        // The ID product_info_unit_tv feeds the field mPriceAndQuantityUnitTv; the holder
        // constructor later gives this view the medium font.
        view = finder.findRequiredView(source, R.id.product_info_unit_tv, "field 'mPriceAndQuantityUnitTv'");
        target.mPriceAndQuantityUnitTv = finder.castView(view, R.id.product_info_unit_tv, "field 'mPriceAndQuantityUnitTv'");
        view = finder.findRequiredView(source, R.id.price_and_quantity_tv, "field 'mPriceAndQuantityTv'");
        target.mPriceAndQuantityTv = finder.castView(view, R.id.price_and_quantity_tv, "field 'mPriceAndQuantityTv'");
        view = finder.findRequiredView(source, R.id.paid_description_tv, "field 'mPaidDescriptionTv'");
        target.mPaidDescriptionTv = finder.castView(view, R.id.paid_description_tv, "field 'mPaidDescriptionTv'");
        view = finder.findRequiredView(source, R.id.price_unit_tv, "field 'mPriceUnitTv'");
        target.mPriceUnitTv = finder.castView(view, R.id.price_unit_tv, "field 'mPriceUnitTv'");
        view = finder.findRequiredView(source, R.id.price_tv, "field 'mPriceTv'");
        target.mPriceTv = finder.castView(view, R.id.price_tv, "field 'mPriceTv'");
        view = finder.findRequiredView(source, R.id.order_status_tv, "field 'mOrderStatusTv'");
        target.mOrderStatusTv = finder.castView(view, R.id.order_status_tv, "field 'mOrderStatusTv'");
        view = finder.findRequiredView(source, R.id.status_info_tv, "field 'mStatusInfoTv'");
        target.mStatusInfoTv = finder.castView(view, R.id.status_info_tv, "field 'mStatusInfoTv'");
        view = finder.findRequiredView(source, R.id.arrow_iv, "field 'mArrowIv'");
        target.mArrowIv = finder.castView(view, R.id.arrow_iv, "field 'mArrowIv'");
        // mSwitchBtn and mInfoAreaBtn are used by the adapter only for clickability and click
        // listeners, so no cast is needed.
        view = finder.findRequiredView(source, R.id.switch_btn, "field 'mSwitchBtn'");
        target.mSwitchBtn = view;
        view = finder.findRequiredView(source, R.id.info_area_btn, "field 'mInfoAreaBtn'");
        target.mInfoAreaBtn = view;
    }

    /**
     * After this runs, any access to the holder's fields finds null instead of the row's views.
     */
    @Override public void unbind(T target) {
        target.mCoverIv = null;
        target.mProductNameTv = null;
        target.mSkuInfoTv = null;
        target.mPriceAndQuantityUnitTv = null;
        target.mPriceAndQuantityTv = null;
        target.mPaidDescriptionTv = null;
        target.mPriceUnitTv = null;
        target.mPriceTv = null;
        target.mOrderStatusTv = null;
        target.mStatusInfoTv = null;
        target.mArrowIv = null;
        target.mSwitchBtn = null;
        target.mInfoAreaBtn = null;
    }
}
