/*
 * Connects PaymentActivity's view fields to the inflated layout and later releases them. bind
 * looks up each resource id in source through the Finder, casts the found view to the field's
 * declared type where needed, and stores it on the target. unbind sets the same fields back to
 * null, in the same order. PaymentActivity.onCreate reaches bind through ButterKnife.bind(this)
 * right after setContentView, so the layout must already be attached, and the fields stay null
 * until that call.
 */
package com.calnevio.calnevio.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calnevio.calnevio.R;

// Generated code from Butter Knife. Do not modify!
public class PaymentActivity$$ViewBinder<T extends com.calnevio.calnevio.activity.PaymentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout without one of these ids makes bind throw
   * instead of leaving a field null. The quoted description names the field in that error message.
   * Lookups run one after another, so the first missing id stops all later assignments.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable is reused for every lookup; only the target fields keep the
    // references.
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'mBackBtn'");
    // Fields declared as plain View take the found view directly, with no castView step. The same
    // pattern covers the plus/minus, coupon, address, payment-choice and pay buttons.
    target.mBackBtn = view;
    view = finder.findRequiredView(source, R.id.coupon_msg_tv, "field 'mCouponMsgTv'");
    // castView converts to the field's declared type. If the layout puts a different kind of
    // widget under this id, Butter Knife reports the error with the field description instead of a
    // bare ClassCastException.
    target.mCouponMsgTv = finder.castView(view, R.id.coupon_msg_tv, "field 'mCouponMsgTv'");
    view = finder.findRequiredView(source, R.id.title_rl, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_rl, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.cover_iv, "field 'mCoverIv'");
    target.mCoverIv = finder.castView(view, R.id.cover_iv, "field 'mCoverIv'");
    view = finder.findRequiredView(source, R.id.product_info_ll, "field 'mProductInfoLl'");
    target.mProductInfoLl = finder.castView(view, R.id.product_info_ll, "field 'mProductInfoLl'");
    view = finder.findRequiredView(source, R.id.product_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.product_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.sku_info_tv, "field 'mSkuInfoTv'");
    target.mSkuInfoTv = finder.castView(view, R.id.sku_info_tv, "field 'mSkuInfoTv'");
    view = finder.findRequiredView(source, R.id.express_tv, "field 'mExpressTv'");
    target.mExpressTv = finder.castView(view, R.id.express_tv, "field 'mExpressTv'");
    view = finder.findRequiredView(source, R.id.product_info_unit_tv, "field 'mPriceUnitTv'");
    target.mPriceUnitTv = finder.castView(view, R.id.product_info_unit_tv, "field 'mPriceUnitTv'");
    view = finder.findRequiredView(source, R.id.price_and_quantity_tv, "field 'mPriceAndQuantityTv'");
    target.mPriceAndQuantityTv = finder.castView(view, R.id.price_and_quantity_tv, "field 'mPriceAndQuantityTv'");
    view = finder.findRequiredView(source, R.id.amount_et, "field 'mAmountEt'");
    // PaymentActivity.renderOrder writes the quantity into this EditText and then moves its
    // cursor, so this field must be bound before the first render.
    target.mAmountEt = finder.castView(view, R.id.amount_et, "field 'mAmountEt'");
    view = finder.findRequiredView(source, R.id.amount_minus_btn, "field 'mAmountMinusBtn'");
    target.mAmountMinusBtn = view;
    view = finder.findRequiredView(source, R.id.amount_plus_btn, "field 'mAmountPlusBtn'");
    target.mAmountPlusBtn = view;
    view = finder.findRequiredView(source, R.id.express_info_tv, "field 'mExpressInfoTv'");
    target.mExpressInfoTv = finder.castView(view, R.id.express_info_tv, "field 'mExpressInfoTv'");
    view = finder.findRequiredView(source, R.id.express_fee_unit_tv, "field 'mExpressFeeUnitTv'");
    target.mExpressFeeUnitTv = finder.castView(view, R.id.express_fee_unit_tv, "field 'mExpressFeeUnitTv'");
    view = finder.findRequiredView(source, R.id.express_fee_tv, "field 'mExpressFeeTv'");
    target.mExpressFeeTv = finder.castView(view, R.id.express_fee_tv, "field 'mExpressFeeTv'");
    view = finder.findRequiredView(source, R.id.coupon_info_btn, "field 'mCouponInfoBtn'");
    // renderOrder switches this button's clickable state depending on whether any coupons are
    // available.
    target.mCouponInfoBtn = view;
    view = finder.findRequiredView(source, R.id.coupon_info_tv, "field 'mCouponInfoTv'");
    target.mCouponInfoTv = finder.castView(view, R.id.coupon_info_tv, "field 'mCouponInfoTv'");
    view = finder.findRequiredView(source, R.id.coupon_unit_tv, "field 'mCouponUnitTv'");
    target.mCouponUnitTv = finder.castView(view, R.id.coupon_unit_tv, "field 'mCouponUnitTv'");
    view = finder.findRequiredView(source, R.id.coupon_fee_tv, "field 'mCouponFeeTv'");
    target.mCouponFeeTv = finder.castView(view, R.id.coupon_fee_tv, "field 'mCouponFeeTv'");
    view = finder.findRequiredView(source, R.id.total_fee_info_tv, "field 'mTotalFeeInfoTv'");
    target.mTotalFeeInfoTv = finder.castView(view, R.id.total_fee_info_tv, "field 'mTotalFeeInfoTv'");
    view = finder.findRequiredView(source, R.id.total_fee_unit_tv, "field 'mTotalFeeUnitTv'");
    target.mTotalFeeUnitTv = finder.castView(view, R.id.total_fee_unit_tv, "field 'mTotalFeeUnitTv'");
    view = finder.findRequiredView(source, R.id.total_fee_tv, "field 'mTotalFeeTv'");
    target.mTotalFeeTv = finder.castView(view, R.id.total_fee_tv, "field 'mTotalFeeTv'");
    view = finder.findRequiredView(source, R.id.payment_msg_et, "field 'mMessageEt'");
    target.mMessageEt = finder.castView(view, R.id.payment_msg_et, "field 'mMessageEt'");
    view = finder.findRequiredView(source, R.id.address_info_btn, "field 'mAddressInfoBtn'");
    // renderOrder replaces this button's click listener on every render, depending on whether the
    // order has an address.
    target.mAddressInfoBtn = view;
    view = finder.findRequiredView(source, R.id.customer_name_tv, "field 'mCustomerNameTv'");
    target.mCustomerNameTv = finder.castView(view, R.id.customer_name_tv, "field 'mCustomerNameTv'");
    view = finder.findRequiredView(source, R.id.customer_phone_tv, "field 'mCustomerPhoneTv'");
    target.mCustomerPhoneTv = finder.castView(view, R.id.customer_phone_tv, "field 'mCustomerPhoneTv'");
    view = finder.findRequiredView(source, R.id.customer_address_tv, "field 'mCustomerAddressTv'");
    target.mCustomerAddressTv = finder.castView(view, R.id.customer_address_tv, "field 'mCustomerAddressTv'");
    view = finder.findRequiredView(source, R.id.customer_info_ll, "field 'mCustomerInfoLl'");
    target.mCustomerInfoLl = finder.castView(view, R.id.customer_info_ll, "field 'mCustomerInfoLl'");
    view = finder.findRequiredView(source, R.id.default_customer_info_tv, "field 'mDefaultCustomerInfoTv'");
    target.mDefaultCustomerInfoTv = finder.castView(view, R.id.default_customer_info_tv, "field 'mDefaultCustomerInfoTv'");
    view = finder.findRequiredView(source, R.id.alipay_info_btn, "field 'mAliPayInfoBtn'");
    target.mAliPayInfoBtn = view;
    view = finder.findRequiredView(source, R.id.alipay_selected_status_iv, "field 'mAliPayStatusIv'");
    target.mAliPayStatusIv = finder.castView(view, R.id.alipay_selected_status_iv, "field 'mAliPayStatusIv'");
    view = finder.findRequiredView(source, R.id.weixin_info_btn, "field 'mWeixinInfoBtn'");
    target.mWeixinInfoBtn = view;
    view = finder.findRequiredView(source, R.id.weixin_selected_status_iv, "field 'mWeixinStatusIv'");
    target.mWeixinStatusIv = finder.castView(view, R.id.weixin_selected_status_iv, "field 'mWeixinStatusIv'");
    view = finder.findRequiredView(source, R.id.payment_pay_btn, "field 'mPayBtn'");
    // PaymentActivity.bindListeners attaches the submit handler to this view, so bindListeners
    // must run only after bind has finished.
    target.mPayBtn = view;
  }

  /**
   * Clears each reference that bind set, in the same order, so the target no longer holds the view
   * hierarchy; any of these fields read afterwards is null. unbind does not remove the click or
   * layout listeners the activity attached to these views.
   */
  @Override public void unbind(T target) {
    target.mBackBtn = null;
    target.mCouponMsgTv = null;
    target.titleLayout = null;
    target.mCoverIv = null;
    target.mProductInfoLl = null;
    target.mNameTv = null;
    target.mSkuInfoTv = null;
    target.mExpressTv = null;
    target.mPriceUnitTv = null;
    target.mPriceAndQuantityTv = null;
    target.mAmountEt = null;
    target.mAmountMinusBtn = null;
    target.mAmountPlusBtn = null;
    target.mExpressInfoTv = null;
    target.mExpressFeeUnitTv = null;
    target.mExpressFeeTv = null;
    target.mCouponInfoBtn = null;
    target.mCouponInfoTv = null;
    target.mCouponUnitTv = null;
    target.mCouponFeeTv = null;
    target.mTotalFeeInfoTv = null;
    target.mTotalFeeUnitTv = null;
    target.mTotalFeeTv = null;
    target.mMessageEt = null;
    target.mAddressInfoBtn = null;
    target.mCustomerNameTv = null;
    target.mCustomerPhoneTv = null;
    target.mCustomerAddressTv = null;
    target.mCustomerInfoLl = null;
    target.mDefaultCustomerInfoTv = null;
    target.mAliPayInfoBtn = null;
    target.mAliPayStatusIv = null;
    target.mWeixinInfoBtn = null;
    target.mWeixinStatusIv = null;
    target.mPayBtn = null;
  }
}
