/*
 * Fills a detail row's holder with the fifteen views of its inflated item layout, looked up by id,
 * and nulls them all on unbind. The holder's constructor binds before it applies fonts, so every
 * one of these fields must resolve first. A missing id or a widget of the wrong class stops the
 * holder from being built.
 */
package com.calnevio.calnevio.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnevio.calnevio.R;

public class ProductInfoActivity$RecyclerViewAdapter$DetailViewHolder$$ViewBinder<T extends ProductInfoActivity.RecyclerViewAdapter.DetailViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row's item view handed over by the holder's constructor, and each id is searched
   * beneath it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The description string passed with each id is what the failure message reports, so a failed
    // lookup or cast names the field concerned.
    target.mCoverIv = finder.castView(finder.findRequiredView(source, R.id.product_info_cover_iv, "field 'mCoverIv'"), R.id.product_info_cover_iv, "field 'mCoverIv'");
    target.mRecommendTv = finder.castView(finder.findRequiredView(source, R.id.product_info_recommend_tv, "field 'mRecommendTv'"), R.id.product_info_recommend_tv, "field 'mRecommendTv'");
    target.mNameTv = finder.castView(finder.findRequiredView(source, R.id.product_info_name_tv, "field 'mNameTv'"), R.id.product_info_name_tv, "field 'mNameTv'");
    target.mSalePriceUnitTv = finder.castView(finder.findRequiredView(source, R.id.product_info_unit_tv, "field 'mSalePriceUnitTv'"), R.id.product_info_unit_tv, "field 'mSalePriceUnitTv'");
    target.mSalePriceTv = finder.castView(finder.findRequiredView(source, R.id.product_info_sale_price_tv, "field 'mSalePriceTv'"), R.id.product_info_sale_price_tv, "field 'mSalePriceTv'");
    target.mDiscountTv = finder.castView(finder.findRequiredView(source, R.id.product_info_discount_tv, "field 'mDiscountTv'"), R.id.product_info_discount_tv, "field 'mDiscountTv'");
    target.mPercentTv = finder.castView(finder.findRequiredView(source, R.id.product_info_percent_tv, "field 'mPercentTv'"), R.id.product_info_percent_tv, "field 'mPercentTv'");
    target.mOverSeaPriceTv = finder.castView(finder.findRequiredView(source, R.id.product_info_over_sea_price, "field 'mOverSeaPriceTv'"), R.id.product_info_over_sea_price, "field 'mOverSeaPriceTv'");
    target.mRetailPriceTv = finder.castView(finder.findRequiredView(source, R.id.product_info_retail_price, "field 'mRetailPriceTv'"), R.id.product_info_retail_price, "field 'mRetailPriceTv'");
    target.mOffTv = finder.castView(finder.findRequiredView(source, R.id.product_info_off_tv, "field 'mOffTv'"), R.id.product_info_off_tv, "field 'mOffTv'");
    target.mAvailableTv = finder.castView(finder.findRequiredView(source, R.id.product_info_available_quantity_tv, "field 'mAvailableTv'"), R.id.product_info_available_quantity_tv, "field 'mAvailableTv'");
    // The divider is kept as a plain View, so only its presence is checked and not its class; the
    // adapter only toggles its visibility.
    target.mDividerView = finder.findRequiredView(source, R.id.sold_divider_view, "field 'mDividerView'");
    target.mSoldQuantityTv = finder.castView(finder.findRequiredView(source, R.id.product_info_sold_quantity_tv, "field 'mSoldQuantityTv'"), R.id.product_info_sold_quantity_tv, "field 'mSoldQuantityTv'");
    target.mWareHouseTv = finder.castView(finder.findRequiredView(source, R.id.product_info_ware_house_tv, "field 'mWareHouseTv'"), R.id.product_info_ware_house_tv, "field 'mWareHouseTv'");
    target.mExpressPrice = finder.castView(finder.findRequiredView(source, R.id.product_info_express_price_tv, "field 'mExpressPrice'"), R.id.product_info_express_price_tv, "field 'mExpressPrice'");
  }

  /**
   * Clearing every field drops the holder's references to its row views. Any access to them
   * afterwards meets null, so nothing may touch the holder until it is bound again.
   */
  @Override public void unbind(final T target) {
    target.mCoverIv = null;
    target.mRecommendTv = null;
    target.mNameTv = null;
    target.mSalePriceUnitTv = null;
    target.mSalePriceTv = null;
    target.mDiscountTv = null;
    target.mPercentTv = null;
    target.mOverSeaPriceTv = null;
    target.mRetailPriceTv = null;
    target.mOffTv = null;
    target.mAvailableTv = null;
    target.mDividerView = null;
    target.mSoldQuantityTv = null;
    target.mWareHouseTv = null;
    target.mExpressPrice = null;
  }
}
