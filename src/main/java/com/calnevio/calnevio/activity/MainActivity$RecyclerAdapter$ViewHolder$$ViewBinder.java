/*
 * Binds the thirteen views of one main-list row to a MainActivity.RecyclerAdapter.ViewHolder and
 * sets them back to null on unbind. Each step fetches a required view from the source by id, which
 * fails with the quoted field description if the id is absent, then casts it to the field's
 * declared type. ViewHolder's constructor calls ButterKnife.bind(this, itemView), so this binding
 * runs once for each inflated row.
 */
package com.calnevio.calnevio.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.widgets.ClockHint;
import com.calnevio.calnevio.widgets.SoldProgressBar;

public class MainActivity$RecyclerAdapter$ViewHolder$$ViewBinder<T extends com.calnevio.calnevio.activity.MainActivity.RecyclerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the row's itemView. castView targets the field's declared type, so a view of the
   * wrong class under a matching id fails here rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.product_info_cover_iv, "field 'mCoverIv'");
    target.mCoverIv = finder.castView(view, R.id.product_info_cover_iv, "field 'mCoverIv'");
    view = finder.findRequiredView(source, R.id.product_info_recommend_tv, "field 'mRecommendTv'");
    target.mRecommendTv = finder.castView(view, R.id.product_info_recommend_tv, "field 'mRecommendTv'");
    view = finder.findRequiredView(source, R.id.product_info_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.product_info_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.product_info_unit_tv, "field 'mSalePriceUnitTv'");
    target.mSalePriceUnitTv = finder.castView(view, R.id.product_info_unit_tv, "field 'mSalePriceUnitTv'");
    view = finder.findRequiredView(source, R.id.product_info_sale_price_tv, "field 'mSalePriceTv'");
    target.mSalePriceTv = finder.castView(view, R.id.product_info_sale_price_tv, "field 'mSalePriceTv'");
    view = finder.findRequiredView(source, R.id.product_info_over_sea_price, "field 'mOverSeaPriceTv'");
    target.mOverSeaPriceTv = finder.castView(view, R.id.product_info_over_sea_price, "field 'mOverSeaPriceTv'");
    view = finder.findRequiredView(source, R.id.product_info_retail_price, "field 'mRetailPriceTv'");
    target.mRetailPriceTv = finder.castView(view, R.id.product_info_retail_price, "field 'mRetailPriceTv'");
    view = finder.findRequiredView(source, R.id.available_tv, "field 'mAvailableTv'");
    target.mAvailableTv = finder.castView(view, R.id.available_tv, "field 'mAvailableTv'");
    // The cover container is bound as a ViewGroup, so any layout class under this id passes the
    // cast.
    view = finder.findRequiredView(source, R.id.item_cover_ll, "field 'mItemCoverLl'");
    target.mItemCoverLl = finder.castView(view, R.id.item_cover_ll, "field 'mItemCoverLl'");
    view = finder.findRequiredView(source, R.id.sold_out_info_img, "field 'mSoldOutInfoImg'");
    target.mSoldOutInfoImg = finder.castView(view, R.id.sold_out_info_img, "field 'mSoldOutInfoImg'");
    // SoldProgressBar and ClockHint are the app's own widget classes. The row layout must declare
    // these classes, or subclasses of them, under these ids.
    view = finder.findRequiredView(source, R.id.sold_progressbar, "field 'mSoldProgressBar'");
    target.mSoldProgressBar = finder.castView(view, R.id.sold_progressbar, "field 'mSoldProgressBar'");
    view = finder.findRequiredView(source, R.id.clock_view, "field 'mClockHint'");
    target.mClockHint = finder.castView(view, R.id.clock_view, "field 'mClockHint'");
  }

  /**
   * Clears every field bound above, so the holder keeps no references to the row's views.
   */
  @Override public void unbind(T target) {
    target.mTimeTv = null;
    target.mCoverIv = null;
    target.mRecommendTv = null;
    target.mNameTv = null;
    target.mSalePriceUnitTv = null;
    target.mSalePriceTv = null;
    target.mOverSeaPriceTv = null;
    target.mRetailPriceTv = null;
    target.mAvailableTv = null;
    target.mItemCoverLl = null;
    target.mSoldOutInfoImg = null;
    target.mSoldProgressBar = null;
    target.mClockHint = null;
  }
}
