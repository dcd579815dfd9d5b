/*
 * Attaches the coupon screen's four views to the fields of a CouponActivity and clears them again.
 * bind looks each one up by id in the given source, and unbind sets the same fields back to null.
 */
package com.calnevio.calnevio.activity;

import butterknife.ButterKnife;

import com.calnevio.calnevio.R;

public class CouponActivity$$ViewBinder<T extends CouponActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is absent from the layout, and the quoted field name
        // goes into the error. The back button stays a plain View, so it needs no cast.
        target.mBackBtn = finder.findRequiredView(source, R.id.back_btn, "field 'mBackBtn'");
        target.mTitleTv = finder.castView(
                finder.findRequiredView(source, R.id.coupon_title_tv, "field 'mTitleTv'"),
                R.id.coupon_title_tv,
                "field 'mTitleTv'"
        );
        target.mCouponsRecyclerView = finder.castView(
                finder.findRequiredView(source, R.id.coupons_recyclerview, "field 'mCouponsRecyclerView'"),
                R.id.coupons_recyclerview,
                "field 'mCouponsRecyclerView'"
        );
        target.mNoCouponTv = finder.castView(
                finder.findRequiredView(source, R.id.no_coupon_tv, "field 'mNoCouponTv'"),
                R.id.no_coupon_tv,
                "field 'mNoCouponTv'"
        );
    }

    @Override
    public void unbind(T target) {
        target.mBackBtn = null;
        target.mTitleTv = null;
        target.mCouponsRecyclerView = null;
        target.mNoCouponTv = null;
    }
}
