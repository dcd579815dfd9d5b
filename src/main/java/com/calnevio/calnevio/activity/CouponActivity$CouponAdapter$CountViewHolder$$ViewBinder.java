/*
 * Fills the count row holder's single text field from its item view on bind, and nulls it on
 * unbind so the holder no longer references that view.
 */
package com.calnevio.calnevio.activity;

import butterknife.ButterKnife;

import com.calnevio.calnevio.R;

public class CouponActivity$CouponAdapter$CountViewHolder$$ViewBinder<T extends CouponActivity.CouponAdapter.CountViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mCountTv = finder.castView(
                finder.findRequiredView(source, R.id.coupon_count_tv, "field 'mCountTv'"),
                R.id.coupon_count_tv,
                "field 'mCountTv'"
        );
    }

    @Override
    public void unbind(T target) {
        target.mCountTv = null;
    }
}
