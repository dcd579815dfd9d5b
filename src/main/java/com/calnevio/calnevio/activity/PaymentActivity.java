/*
 * Runs the checkout screen for one product SKU and quantity. start packs these into the Intent,
 * and onCreate unpacks them into an OrderSubmitter that loads the order behind a progress dialog.
 * renderOrder copies the presenter's Checkout into the bound views and caches it in orderInfo.
 * Quantity, coupon and address changes go back through the presenter, each with its own callback.
 * onActivityResult routes results from the payment, coupon and address screens, and it
 * dereferences orderInfo, so a render must have happened first. submitPayment and the payment
 * branch of onActivityResult depend on payManager and payType being set.
 */
package com.calnevio.calnevio.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.address.OrderSubmitter;
import com.calnevio.calnevio.address.PaymentManager;
import com.calnevio.calnevio.model.Address;
import com.calnevio.calnevio.model.Checkout;
import com.calnevio.calnevio.model.Offer;
import com.calnevio.calnevio.model.OrderStatus;
import com.calnevio.calnevio.model.PayMethod;
import com.calnevio.calnevio.model.ProductInfo;
import com.calnevio.calnevio.model.ResultCode;
import com.calnevio.calnevio.model.Sku;
import com.calnevio.calnevio.util.AvenirFont;
import com.calnevio.calnevio.util.DialogUtil;
import com.calnevio.calnevio.util.FormatUtils;
import com.calnevio.calnevio.util.ImageLoader;
import com.calnevio.calnevio.util.ToastUtil;

public final class PaymentActivity extends BaseActivity {
    /**
     * Intent extra keys that start writes and onCreate reads back; both sides must use the same
     * constants.
     */
    private static final String PRODUCT_INFO_KEY = "key_product_info", QUANTITY_KEY = "key_quantity",
            SKU_INFO_KEY = "key_sku_info";
    /**
     * Request codes that onActivityResult compares against; results with any other code fall
     * through to the payment manager check only.
     */
    static final int REQUEST_CODE_SELECT_ADDRESS = 101, REQUEST_CODE_ADD_ADDRESS = 102, REQUEST_CODE_COUPON = 100;
    // 支付基本信息
    OrderSubmitter paymentPresenter;
    ProductInfo product;
    /**
     * Snapshot refreshed by each renderOrder call; onActivityResult compares the chosen coupon and
     * address against it to decide whether a server update is needed.
     */
    Checkout orderInfo;
    /**
     * onActivityResult checks this for null before use, but submitPayment calls it directly, so it
     * must be set before payment is submitted.
     */
    PaymentManager payManager;
    /**
     * The chosen payment method, passed both to the payment request and to the unpaid order detail
     * screen.
     */
    PayMethod payType;
    // butterknife 对象
    @Bind(R.id.product_name_tv)
    protected TextView mNameTv;
    @Bind(R.id.sku_info_tv)
    protected TextView mSkuInfoTv;
    @Bind(R.id.express_tv)
    protected TextView mExpressTv;
    @Bind(R.id.price_and_quantity_tv)
    protected TextView mPriceAndQuantityTv;
    @Bind(R.id.cover_iv)
    protected ImageView mCoverIv;
    @Bind(R.id.amount_et)
    protected EditText mAmountEt;
    @Bind(R.id.amount_minus_btn)
    protected View mAmountMinusBtn;
    @Bind(R.id.amount_plus_btn)
    protected View mAmountPlusBtn;
    @Bind(R.id.title_rl)
    protected RelativeLayout titleLayout;
    @Bind(R.id.express_info_tv)
    protected TextView mExpressInfoTv;
    @Bind(R.id.express_fee_tv)
    protected TextView mExpressFeeTv;
    @Bind(R.id.coupon_info_btn)
    protected View mCouponInfoBtn;
    @Bind(R.id.coupon_info_tv)
    protected TextView mCouponInfoTv;
    @Bind(R.id.coupon_msg_tv)
    protected TextView mCouponMsgTv;
    @Bind(R.id.coupon_fee_tv)
    protected TextView mCouponFeeTv;
    @Bind(R.id.total_fee_info_tv)
    protected TextView mTotalFeeInfoTv;
    @Bind(R.id.total_fee_tv)
    protected TextView mTotalFeeTv;
    @Bind(R.id.payment_msg_et)
    protected EditText mMessageEt;
    @Bind(R.id.address_info_btn)
    protected View mAddressInfoBtn;
    @Bind(R.id.customer_name_tv)
    protected TextView mCustomerNameTv;
    @Bind(R.id.customer_phone_tv)
    protected TextView mCustomerPhoneTv;
    @Bind(R.id.customer_address_tv)
    protected TextView mCustomerAddressTv;
    @Bind(R.id.customer_info_ll)
    protected LinearLayout mCustomerInfoLl;
    @Bind(R.id.default_customer_info_tv)
    protected TextView mDefaultCustomerInfoTv;
    @Bind(R.id.product_info_ll)
    protected ViewGroup mProductInfoLl;
    @Bind(R.id.alipay_info_btn)
    protected View mAliPayInfoBtn;
    @Bind(R.id.alipay_selected_status_iv)
    protected ImageView mAliPayStatusIv;
    @Bind(R.id.weixin_info_btn)
    protected View mWeixinInfoBtn;
    @Bind(R.id.weixin_selected_status_iv)
    protected ImageView mWeixinStatusIv;
    @Bind(R.id.payment_pay_btn)
    protected View mPayBtn;
    @Bind(R.id.back_btn)
    protected View mBackBtn;
    @Bind(R.id.product_info_unit_tv)
    protected TextView mPriceUnitTv;
    @Bind(R.id.express_fee_unit_tv)
    protected TextView mExpressFeeUnitTv;
    @Bind(R.id.coupon_unit_tv)
    protected TextView mCouponUnitTv;
    @Bind(R.id.total_fee_unit_tv)
    protected TextView mTotalFeeUnitTv;
    /**
     * 隐藏优惠券使用提示
     */
    private final Runnable couponTipHider = new CouponMsgHideRunnable(this);
    /**
     * Kept so listeners can be attached to the root view both in onCreate and in bindListeners.
     */
    View rootView;

    /**
     * 启动支付页面
     */
    public static void start(BaseActivity activity, ProductInfo product, Sku sku, int quantity) {
        // onCreate reads the SKU and product back with getSerializableExtra, so both travel as
        // Serializable extras.
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra(PRODUCT_INFO_KEY, product);
        intent.putExtra(SKU_INFO_KEY, sku);
        intent.putExtra(QUANTITY_KEY, quantity);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 使用父视图
        rootView = getLayoutInflater().inflate(R.layout.activity_payment, null, false);
        setContentView(rootView);
        // Must follow setContentView so the ids can be found. The font calls below depend on the
        // bound fields being non-null.
        ButterKnife.bind(this);
        // 初始化数据
        AvenirFont.AVENIR_NEXT_MEDIUM.applyTo(mPriceUnitTv, mPriceAndQuantityTv, mExpressFeeTv, mExpressFeeUnitTv,
                mCouponUnitTv, mCouponFeeTv);
        AvenirFont.AVENIR_NEXT_BOLD.applyTo(mTotalFeeUnitTv, mTotalFeeTv);
        Intent intent = getIntent();
        Sku sku = (Sku) intent.getSerializableExtra(SKU_INFO_KEY);
        product = (ProductInfo) intent.getSerializableExtra(PRODUCT_INFO_KEY);
        // If the extra is missing, the quantity defaults to -1 and is passed on to initOrder
        // unchanged.
        int quantity = intent.getIntExtra(QUANTITY_KEY, -1);
        paymentPresenter = new OrderSubmitter(sku);
        // The dialog is shown before the first load so that cancelling it goes through
        // PaymentCancelListener.
        showProgressDialog(new PaymentCancelListener(this));
        // The outcome arrives in PaymentLoadCallback. renderOrder reads the Checkout from the
        // presenter, so it is only meaningful after this load has completed.
        paymentPresenter.initOrder(quantity, new PaymentLoadCallback(this));
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new CouponMsgLayoutListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back is intercepted: the default back behaviour is not called here, so the screen stays
        // open unless the dialog listener calls leaveWithoutPaying.
        Dialog dialog = DialogUtil.createMessageDialog(this, R.string.payment_dialog_cancel_msg, new int[]{R.string
                .cancel, R.string.confirm}, 0, new PaymentLeaveDialogListener(this));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Confirmed from the back dialog: leaves checkout through the default back behaviour.
     */
    void leaveWithoutPaying() {
        // Calls the superclass directly so the confirmation dialog above is not shown a second
        // time.
        super.onBackPressed();
    }

    /**
     * Not called from onCreate. The address button is not wired here, because renderOrder sets its
     * listener according to whether the order has an address.
     */
    public void bindListeners() {
        // 绑定UI按钮点击事件
        rootView.addOnLayoutChangeListener(new LayoutChangeListener(this));
        mBackBtn.setOnClickListener(new PaymentBackClickListener(this));
        mAmountMinusBtn.setOnClickListener(new AmountMinusClickListener(this));
        mAmountPlusBtn.setOnClickListener(new AmountPlusClickListener(this));
        mCouponInfoBtn.setOnClickListener(new CouponSelectClickListener(this));
        mAliPayInfoBtn.setOnClickListener(new AliPaySelectClickListener(this));
        mWeixinInfoBtn.setOnClickListener(new WeiXinPaySelectClickListener(this));
        mPayBtn.setOnClickListener(new SubmitOrderClickListener(this));
    }

    /**
     * 更新支付信息
     */
    void reloadPayment(int amount) {
        // Passes a null cancel listener, unlike the first load in onCreate, so cancelling this
        // dialog triggers no special handling.
        showProgressDialog(null);
        paymentPresenter.refreshOrder(amount, new PaymentAmountCallback(this));
    }

    final void submitPayment() {
        // The order id comes from the presenter, so an order must already have been created by the
        // initial load.
        payManager.requestPayment(paymentPresenter.getOrderId(), payType, new OrderPayCallback(this));
    }

    /**
     * 显示优惠券提示信息
     */
    private void showCouponTip() {
        // Drops any pending hide first. A second call within 3 s therefore restarts the full
        // display window instead of being cut short by the earlier timer.
        mCouponMsgTv.removeCallbacks(couponTipHider);
        // 显示出来
        mCouponMsgTv.setVisibility(View.VISIBLE);
        AlphaAnimation showAnim = new AlphaAnimation(0, 1);
        showAnim.setDuration(500);
        showAnim.setRepeatCount(0);
        mCouponMsgTv.startAnimation(showAnim);
        // The hide is timed from the start of the 500 ms fade-in, so the tip stays fully visible
        // for about 2.5 s.
        mCouponMsgTv.postDelayed(couponTipHider, 3000);
    }

    /**
     * 显示产品价格细节
     */
    final void renderOrder() {
        // Caches the Checkout for onActivityResult; every later view update reads from this
        // snapshot.
        orderInfo = paymentPresenter.getCheckout();
        // 产品封面
        ViewGroup.LayoutParams params = mCoverIv.getLayoutParams();
        // Makes the cover 1.2 times as tall as it is wide; for example, a width of 100 px gives a
        // height of 120 px.
        params.height = (int) (params.width * 1.2f);
        mCoverIv.setLayoutParams(params);
        ImageLoader.loadImageResized(ImageLoader.ImageSize.Small, mCoverIv, orderInfo.getProductImageUrl(),
                R.drawable.default_order_cover, R.drawable.default_order_cover);
        // Keeps the product info block at least as tall as the cover image.
        mProductInfoLl.setMinimumHeight(params.height);
        // 产品名称、颜色、尺寸
        mNameTv.setText(orderInfo.getProductName());
        mSkuInfoTv.setText(orderInfo.getDescription());
        mExpressTv.setText(orderInfo.getWarehouseDescription());
        mPriceAndQuantityTv.setText(String.format(getResources().getString(R.string.payment_price_and_quantity),
                FormatUtils.formatAmount(orderInfo.getSalePrice()), orderInfo.getQuantity()));

        mAmountEt.setText(String.valueOf(orderInfo.getQuantity()));
        // Puts the cursor after the last digit; for example, the text "12" gives selection 2.
        mAmountEt.setSelection(mAmountEt.getText().toString().length());
        // 国内物流或国内免邮
        long shippingFee = orderInfo.getShippingFee();
        // For free shipping, the raw "0" is shown together with the extra shipping info text. Any
        // other fee is formatted, and the info text is hidden.
        if (shippingFee == 0L) {
            mExpressInfoTv.setVisibility(View.VISIBLE);
            mExpressFeeTv.setText(String.valueOf(shippingFee));
        } else {
            mExpressInfoTv.setVisibility(View.GONE);
            mExpressFeeTv.setText(FormatUtils.formatAmount(shippingFee));
        }
        // 显示优惠券优惠信息
        Offer couponOffer = orderInfo.getCouponAdjustment();
        // No coupon is applied, so the discount amount is hidden. The button is clickable only
        // when coupons are available, and in that case the tip is shown.
        if (couponOffer == null) {
            mCouponFeeTv.setVisibility(View.GONE);
            mCouponUnitTv.setVisibility(View.GONE);
            // 可用优惠券数量为0，不提示
            if (orderInfo.getCoupons().size() == 0) {
                mCouponInfoBtn.setClickable(false);
                mCouponInfoTv.setText(getResources().getString(R.string.no_coupon));
                // 可用优惠券数量>0，提示用户使用
            } else {
                showCouponTip();
                mCouponInfoBtn.setClickable(true);
                mCouponInfoTv.setText(String.format(getResources().getString(R.string.coupon_size), orderInfo.getCoupons()
                        .size()));
            }
        } else {
            // 重新提示使用优惠券
            if (orderInfo.getCoupons().get(0).getOfferId() != couponOffer.getOfferId()) {
                showCouponTip();
            }
            mCouponInfoBtn.setClickable(true);
            mCouponFeeTv.setVisibility(View.VISIBLE);
            mCouponUnitTv.setVisibility(View.VISIBLE);
            mCouponInfoTv.setText(couponOffer.getName());
            mCouponFeeTv.setText(String.format(getResources().getString(R.string.payment_coupon_fee),
                    FormatUtils.formatAmount(couponOffer.getValue())));
        }
        // 费用项公式和总计
        mTotalFeeInfoTv.setText(orderInfo.getFormula());
        mTotalFeeTv.setText(FormatUtils.formatAmount(orderInfo.getOrderTotal()));
        // 收货人地址
        Address address = orderInfo.getAddress();
        // setOnClickListener keeps only one listener, so each render replaces the address button's
        // handler to match the branch taken: adding an address when there is none, or choosing
        // from the list otherwise.
        if (address == null) {
            mCustomerInfoLl.setVisibility(View.GONE);
            mDefaultCustomerInfoTv.setVisibility(View.VISIBLE);
            mAddressInfoBtn.setOnClickListener(new AddAddressClickListener(this));
        } else {
            mCustomerInfoLl.setVisibility(View.VISIBLE);
            mDefaultCustomerInfoTv.setVisibility(View.GONE);
            mCustomerNameTv.setText(address.getUserName());
            mCustomerPhoneTv.setText(address.getPhoneNumber());
            if (!TextUtils.isEmpty(address.getPostalCode())) {
                mCustomerAddressTv.setText(String.format(getResources().getString(R.string.address_and_postal_code),
                        address.getFullAddress(), address.getPostalCode()));
            } else {
                mCustomerAddressTv.setText(address.getFullAddress());
            }
            mAddressInfoBtn.setOnClickListener(new AddressListClickListener(this));
        }
        // 初始化支付选择
        PayMethod payMethod = paymentPresenter.getPayMethod();
        // A null method clears both marks. The default case leaves both marks as the previous
        // render set them.
        if (payMethod == null) {
            mAliPayStatusIv.setSelected(false);
            mWeixinStatusIv.setSelected(false);
        } else {
            switch (payMethod) {
                case AliPay:
                    mAliPayStatusIv.setSelected(true);
                    mWeixinStatusIv.setSelected(false);
                    break;
                case WeiXinPay:
                    mAliPayStatusIv.setSelected(false);
                    mWeixinStatusIv.setSelected(true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 处理支付、优惠券、收件人信息的返回值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 支付结果
        if (payManager != null && payManager.handleActivityResult(requestCode, resultCode, data)) {
            if (payManager.isPaymentSuccessful()) {
                showProgressDialog(null);
                payManager.checkPaymentStatus(new PayResultCallback(this));
            } else {
                OrderDetailInfoActivity.launchPay(this, paymentPresenter.getOrderId(), OrderStatus.UNPAID, payType);
                finish();
            }
        }
        // 优惠券使用
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_COUPON) {
            Offer selectedCoupon = (Offer) data.getSerializableExtra(CouponActivity.EXTRA_SELECTED_COUPON);
            // 需要更新价格
            Offer couponOffer = orderInfo.getCouponAdjustment();
            if (couponOffer != null) {
                // Selecting the coupon that is already applied sends no request and shows no
                // dialog.
                if (couponOffer.getOfferId() != selectedCoupon.getOfferId()) {
                    showProgressDialog(null);
                    paymentPresenter.updateCoupon(selectedCoupon, new PaymentCouponChangeCallback(this));
                }
                // 初次使用优惠券
            } else {
                showProgressDialog(null);
                paymentPresenter.updateCoupon(selectedCoupon, new PaymentCouponSetCallback(this));
            }
        }
        // 收货人信息变更
        if (resultCode == RESULT_OK && (requestCode == REQUEST_CODE_SELECT_ADDRESS || requestCode ==
                REQUEST_CODE_ADD_ADDRESS)) {
            // Both request codes read the same extra key, so the branch gives the same value
            // either way.
            Address selectedAddress = null;
            if (requestCode == REQUEST_CODE_SELECT_ADDRESS) {
                selectedAddress = (Address) data.getSerializableExtra(AddressListActivity.selectedAddressExtra);
            } else {
                selectedAddress = (Address) data.getSerializableExtra(AddressListActivity.selectedAddressExtra);
            }
            Address address = orderInfo.getAddress();
            if (address != null) {
                // Addresses are compared by id. Reselecting the current address sends no request
                // and shows no dialog.
                if (selectedAddress.getAddressId() != address.getAddressId()) {
                    showProgressDialog(null);
                    paymentPresenter.updateAddress(selectedAddress, new PaymentAddressChangeCallback(this));
                }
            } else {
                showProgressDialog(null);
                paymentPresenter.updateAddress(selectedAddress, new PaymentAddressSetCallback(this));
            }
        }
    }

    /**
     * 处理支付时的网络请求错误码
     */
    final void handlePayError(int statusCode) {
        // Maps server status codes to user feedback. The auth, state and param codes are silent.
        // SOLD_OUT opens a dialog that cannot be dismissed and offers only a confirm button.
        // ALREADY_PAID shows a toast and closes the screen. Any unlisted code shows the generic
        // refresh failure toast.
        switch (statusCode) {
            // 这些错误码不提示
            case ResultCode.ERROR_AUTH:
            case ResultCode.ERROR_STATE:
            case ResultCode.ERROR_PARAM:
                break;
            case ResultCode.ORDER_PRICE_CHANGED:
                ToastUtil.showToast(R.string.order_price_changed, false);
                break;
            case ResultCode.CODE_104:
            case ResultCode.CODE_110:
                ToastUtil.showToast(R.string.pay_failure, false);
                break;
            case ResultCode.PAY_TIMEOUT:
                ToastUtil.showToast(R.string.pay_timeout, false);
                break;
            case ResultCode.SOLD_OUT:
                Dialog sureDialog = DialogUtil.createMessageDialog(this, R.string.sold_out_msg, new int[]{R.string
                        .confirm}, -1, new PaymentExitDialogListener(this));
                // The dialog cannot be cancelled, so the user can leave only through the confirm
                // button and its PaymentExitDialogListener.
                sureDialog.setCancelable(false);
                sureDialog.setCanceledOnTouchOutside(false);
                sureDialog.show();
                break;
            case ResultCode.COUPON_INSUFFICIENT:
                ToastUtil.showToast(R.string.coupon_insufficient, false);
                break;
            case ResultCode.OFF_SALE:
                ToastUtil.showToast(R.string.product_info_under_store, false);
                break;
            case ResultCode.ALREADY_PAID:
                ToastUtil.showToast(R.string.already_paid, false);
                finish();
                break;
            default:
                ToastUtil.showToast(R.string.refresh_fail, false);
        }
    }
}
