/*
 * Fills the product screen's header and list fields from its inflated layout by resource id, and
 * nulls them again on unbind. bind has to run after the activity's layout is set, because every
 * lookup here is required and fails for a missing id.
 */
package com.calnevio.calnevio.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnevio.calnevio.R;

public class ProductInfoActivity$$ViewBinder<T extends ProductInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mBackBtn = finder.findRequiredView(source, R.id.back_btn, "field 'mBackBtn'");
    target.mShareBtn = finder.findRequiredView(source, R.id.product_info_share_btn, "field 'mShareBtn'");
    target.mBuyNowBtn = finder.findRequiredView(source, R.id.product_info_buy_now_btn, "field 'mBuyNowBtn'");
    // The back, share and buy-now fields stay plain Views, but from here on each lookup is also
    // cast to the field's declared type, so a layout widget of another class makes bind fail.
    target.mLeftTv = finder.castView(finder.findRequiredView(source, R.id.product_info_title_left_tv, "field 'mLeftTv'"), R.id.product_info_title_left_tv, "field 'mLeftTv'");
    target.mSurplusTimeTv = finder.castView(finder.findRequiredView(source, R.id.product_info_surplus_time_tv, "field 'mSurplusTimeTv'"), R.id.product_info_surplus_time_tv, "field 'mSurplusTimeTv'");
    target.mProductInfoRecyclerView = finder.castView(finder.findRequiredView(source, R.id.product_info_recycler_view, "field 'mProductInfoRecyclerView'"), R.id.product_info_recycler_view, "field 'mProductInfoRecyclerView'");
  }

  @Override public void unbind(final T target) {
    target.mBackBtn = null;
    target.mShareBtn = null;
    target.mBuyNowBtn = null;
    target.mLeftTv = null;
    target.mSurplusTimeTv = null;
    target.mProductInfoRecyclerView = null;
  }
}
