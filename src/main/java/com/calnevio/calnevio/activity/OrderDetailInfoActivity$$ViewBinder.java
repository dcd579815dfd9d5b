/*
 * Binds the order-detail activity's views for ButterKnife: bind looks up each view by its layout
 * id in the given source, casts it to the type of the matching activity field and stores it there,
 * then hooks the confirm button's click listener. unbind clears those same fields. A view that is
 * missing from the layout stops bind with an error, so the layout and the activity's fields must
 * stay in step. Fields typed as plain View are assigned without a cast.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calnevio.calnevio.R;

/**
 * Type-safe by generics: T must be OrderDetailInfoActivity or a subclass, so every field written
 * below must exist on that class with a compatible type.
 */
public class OrderDetailInfoActivity$$ViewBinder<T extends OrderDetailInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each assignment must read it before the next
        // findRequiredView overwrites it.
        View view;
        // The description string is only used in the error message when the view is missing. It
        // names the target field so the failure points at the right binding.
        view = finder.findRequiredView(source, R.id.back_btn, "field 'mBackBtn'");
        // mBackBtn and mConfirmBtn are declared as plain View, so they take the found view
        // directly without castView.
        target.mBackBtn = view;
        view = finder.findRequiredView(source, R.id.order_status_iv, "field 'mOrderStatusImg'");
        // castView infers the target type from the field, for example ImageView here. A view of
        // another class fails the cast, and the description again names the field in the error.
        target.mOrderStatusImg = finder.castView(view, R.id.order_status_iv, "field 'mOrderStatusImg'");
        view = finder.findRequiredView(source, R.id.order_status_tv, "field 'mOrderStatusTv'");
        target.mOrderStatusTv = finder.castView(view, R.id.order_status_tv, "field 'mOrderStatusTv'");
        view = finder.findRequiredView(source, R.id.order_number_tv, "field 'mOrderNumberTv'");
        target.mOrderNumberTv = finder.castView(view, R.id.order_number_tv, "field 'mOrderNumberTv'");
        view = finder.findRequiredView(source, R.id.order_time_tv, "field 'mOderTimeTv'");
        target.mOderTimeTv = finder.castView(view, R.id.order_time_tv, "field 'mOderTimeTv'");
        view = finder.findRequiredView(source, R.id.order_info_tv, "field 'mOrderInfoTv'");
        target.mOrderInfoTv = finder.castView(view, R.id.order_info_tv, "field 'mOrderInfoTv'");
        view = finder.findRequiredView(source, R.id.cover_iv, "field 'mCoverImg'");
        target.mCoverImg = finder.castView(view, R.id.cover_iv, "field 'mCoverImg'");
        view = finder.findRequiredView(source, R.id.product_info_ll, "field 'mProductInfoLl'");
        // mProductInfoLl is a ViewGroup field, so product_info_ll must be a container in the
        // layout for this cast to succeed.
        target.mProductInfoLl = finder.castView(view, R.id.product_info_ll, "field 'mProductInfoLl'");
        view = finder.findRequiredView(source, R.id.product_name_tv, "field 'mProductNameTv'");
        target.mProductNameTv = finder.castView(view, R.id.product_name_tv, "field 'mProductNameTv'");
        view = finder.findRequiredView(source, R.id.sku_info_tv, "field 'mSkuInfoTv'");
        target.mSkuInfoTv = finder.castView(view, R.id.sku_info_tv, "field 'mSkuInfoTv'");
        view = finder.findRequiredView(source, R.id.product_info_unit_tv, "field 'mPriceAndQuantityUnitTv'");
        target.mPriceAndQuantityUnitTv = finder.castView(view, R.id.product_info_unit_tv, "field 'mPriceAndQuantityUnitTv'");
        view = finder.findRequiredView(source, R.id.price_and_quantity_tv, "field 'mPriceAndQuantityTv'");
        target.mPriceAndQuantityTv = finder.castView(view, R.id.price_and_quantity_tv, "field 'mPriceAndQuantityTv'");
        view = finder.findRequiredView(source, R.id.express_info_tv, "field 'mExpressInfoTv'");
        target.mExpressInfoTv = finder.castView(view, R.id.express_info_tv, "field 'mExpressInfoTv'");
        view = finder.findRequiredView(source, R.id.express_fee_unit_tv, "field 'mExpressFeeUnitTv'");
        target.mExpressFeeUnitTv = finder.castView(view, R.id.express_fee_unit_tv, "field 'mExpressFeeUnitTv'");
        view = finder.findRequiredView(source, R.id.express_fee_tv, "field 'mExpressFeeTv'");
        target.mExpressFeeTv = finder.castView(view, R.id.express_fee_tv, "field 'mExpressFeeTv'");
        view = finder.findRequiredView(source, R.id.coupon_info_tv, "field 'mCouponInfoTv'");
        target.mCouponInfoTv = finder.castView(view, R.id.coupon_info_tv, "field 'mCouponInfoTv'");
        view = finder.findRequiredView(source, R.id.coupon_unit_tv, "field 'mCouponUnitTv'");
        target.mCouponUnitTv = finder.castView(view, R.id.coupon_unit_tv, "field 'mCouponUnitTv'");
        view = finder.findRequiredView(source, R.id.coupon_fee_tv, "field 'mCouponFeeTv'");
        target.mCouponFeeTv = finder.castView(view, R.id.coupon_fee_tv, "field 'mCouponFeeTv'");
        view = finder.findRequiredView(source, R.id.total_fee_title_tv, "field 'mTotalFeeTitleTv'");
        target.mTotalFeeTitleTv = finder.castView(view, R.id.total_fee_title_tv, "field 'mTotalFeeTitleTv'");
        view = finder.findRequiredView(source, R.id.total_fee_info_tv, "field 'mTotalFeeInfoTv'");
        target.mTotalFeeInfoTv = finder.castView(view, R.id.total_fee_info_tv, "field 'mTotalFeeInfoTv'");
        view = finder.findRequiredView(source, R.id.total_fee_unit_tv, "field 'mTotalFeeUnitTv'");
        target.mTotalFeeUnitTv = finder.castView(view, R.id.total_fee_unit_tv, "field 'mTotalFeeUnitTv'");
        view = finder.findRequiredView(source, R.id.total_fee_tv, "field 'mTotalFeeTv'");
        target.mTotalFeeTv = finder.castView(view, R.id.total_fee_tv, "field 'mTotalFeeTv'");
        view = finder.findRequiredView(source, R.id.leave_word_tv, "field 'mLeaveWordTv'");
        target.mLeaveWordTv = finder.castView(view, R.id.leave_word_tv, "field 'mLeaveWordTv'");
        view = finder.findRequiredView(source, R.id.customer_name_tv, "field 'mCustomerNameTv'");
        target.mCustomerNameTv = finder.castView(view, R.id.customer_name_tv, "field 'mCustomerNameTv'");
        view = finder.findRequiredView(source, R.id.customer_phone_tv, "field 'mCustomerPhoneTv'");
        target.mCustomerPhoneTv = finder.castView(view, R.id.customer_phone_tv, "field 'mCustomerPhoneTv'");
        view = finder.findRequiredView(source, R.id.customer_address_tv, "field 'mCustomerAddressTv'");
        target.mCustomerAddressTv = finder.castView(view, R.id.customer_address_tv, "field 'mCustomerAddressTv'");
        view = finder.findRequiredView(source, R.id.contact_us_tv, "field 'mContactUsTv'");
        target.mContactUsTv = finder.castView(view, R.id.contact_us_tv, "field 'mContactUsTv'");
        // The description names both the field and the click method because this one view feeds
        // the field and also drives a click handler.
        view = finder.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'onConfirmBtnClick'");
        target.mConfirmBtn = view;
        // The listener gets this binder and the target activity, which ties the confirm button's
        // clicks to that activity instance.
        view.setOnClickListener(new OrderDetailConfirmClickListener(this, target));
    }

    /**
     * Clears every field that bind set, in the same order, so the activity no longer holds
     * references to the views after unbinding. Calling it before bind just writes nulls over
     * fields that are already null.
     */
    @Override
    public void unbind(T target) {
        target.mBackBtn = null;
        target.mOrderStatusImg = null;
        target.mOrderStatusTv = null;
        target.mOrderNumberTv = null;
        target.mOderTimeTv = null;
        target.mOrderInfoTv = null;
        target.mCoverImg = null;
        target.mProductInfoLl = null;
        target.mProductNameTv = null;
        target.mSkuInfoTv = null;
        target.mPriceAndQuantityUnitTv = null;
        target.mPriceAndQuantityTv = null;
        target.mExpressInfoTv = null;
        target.mExpressFeeUnitTv = null;
        target.mExpressFeeTv = null;
        target.mCouponInfoTv = null;
        target.mCouponUnitTv = null;
        target.mCouponFeeTv = null;
        target.mTotalFeeTitleTv = null;
        target.mTotalFeeInfoTv = null;
        target.mTotalFeeUnitTv = null;
        target.mTotalFeeTv = null;
        target.mLeaveWordTv = null;
        target.mCustomerNameTv = null;
        target.mCustomerPhoneTv = null;
        target.mCustomerAddressTv = null;
        target.mContactUsTv = null;
        // Only the field is cleared here, and the click listener set in bind stays on the view
        // itself.
        target.mConfirmBtn = null;
    }
}
