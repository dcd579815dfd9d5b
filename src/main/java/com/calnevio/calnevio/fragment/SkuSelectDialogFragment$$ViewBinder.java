/*
 * Binds the dialog's four views into the fragment's fields and attaches the close and confirm
 * listeners; ButterKnife.bind calls it from onCreateView. findRequiredView fails if a view ID is
 * missing from the layout. unbind clears only the four fields, and the listeners stay on the
 * views.
 */
package com.calnevio.calnevio.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.calnevio.calnevio.R;

public class SkuSelectDialogFragment$$ViewBinder<T extends SkuSelectDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string argument names the target in the error raised when the view is absent.
    view = finder.findRequiredView(source, R.id.product_name_tv, "field 'mProductNameTv'");
    target.mProductNameTv = finder.castView(view, R.id.product_name_tv, "field 'mProductNameTv'");
    view = finder.findRequiredView(source, R.id.price_unit_tv, "field 'mPriceUnitTv'");
    target.mPriceUnitTv = finder.castView(view, R.id.price_unit_tv, "field 'mPriceUnitTv'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.product_options_ll, "field 'mProductOptionsLl'");
    target.mProductOptionsLl = finder.castView(view, R.id.product_options_ll, "field 'mProductOptionsLl'");
    view = finder.findRequiredView(source, R.id.close_btn, "method 'onCloseBtnClicked'");
    view.setOnClickListener(new CloseClickListener(this, target));
    view = finder.findRequiredView(source, R.id.confirm_btn, "method 'onConfirmBtnClicked'");
    view.setOnClickListener(new ConfirmClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mProductNameTv = null;
    target.mPriceUnitTv = null;
    target.mPriceTv = null;
    target.mProductOptionsLl = null;
  }
}
