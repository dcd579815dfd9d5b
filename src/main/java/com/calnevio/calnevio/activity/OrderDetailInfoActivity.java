/*
 * Shows one order's details and drives paying for it. A launcher puts a mode, an order id and a
 * status into the Intent, and onCreate reads them, fills a status-to-style table and starts
 * loading the order behind a progress dialog. renderOrder then fills every bound view from the
 * loaded order, and refreshForMode can follow with a pay dialog depending on the mode. Payment
 * goes through a lazily created PaymentManager, and its result comes back through
 * onActivityResult, which then checks payment status. showResultToast maps server result codes to
 * short messages.
 */
package com.calnevio.calnevio.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.address.OrderDetailManager;
import com.calnevio.calnevio.address.PaymentManager;
import com.calnevio.calnevio.model.Address;
import com.calnevio.calnevio.model.Offer;
import com.calnevio.calnevio.model.Order;
import com.calnevio.calnevio.model.OrderStatus;
import com.calnevio.calnevio.model.PayMethod;
import com.calnevio.calnevio.model.ResultCode;
import com.calnevio.calnevio.util.AvenirFont;
import com.calnevio.calnevio.util.DialogUtil;
import com.calnevio.calnevio.util.FormatUtils;
import com.calnevio.calnevio.util.ImageLoader;
import com.calnevio.calnevio.util.TimeUtil;
import com.calnevio.calnevio.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Works with package-level listener and callback classes, which receive this activity and call its
 * package-private methods.
 */
public final class OrderDetailInfoActivity extends BaseActivity {
    /**
     * Launch modes: MODE_VIEW only shows the order, MODE_CONFIRM opens the pay-method dialog after
     * rendering, and MODE_PAY opens the pay-now confirmation after rendering.
     */
    private static final int MODE_VIEW = 0;
    private static final int MODE_CONFIRM = 1;
    private static final int MODE_PAY = 2;
    /**
     * Intent extra keys shared by the launch methods and onCreate, so a value written under one
     * key must be read back under the same key.
     */
    private static final String EXTRA_MODE = "key_mode";
    private static final String EXTRA_ORDER_ID = "key_order_id";
    private static final String EXTRA_ORDER_STATUS = "key_order_status";
    static final String EXTRA_PAYMENT_CHANNEL = "key_payment_channel";

    @Bind(R.id.back_btn)
    protected View mBackBtn;
    @Bind(R.id.order_status_iv)
    protected ImageView mOrderStatusImg;
    @Bind(R.id.order_status_tv)
    protected TextView mOrderStatusTv;
    @Bind(R.id.order_number_tv)
    protected TextView mOrderNumberTv;
    @Bind(R.id.order_time_tv)
    protected TextView mOderTimeTv;
    @Bind(R.id.order_info_tv)
    protected TextView mOrderInfoTv;

    @Bind(R.id.cover_iv)
    protected ImageView mCoverImg;
    @Bind(R.id.product_info_ll)
    protected ViewGroup mProductInfoLl;
    @Bind(R.id.product_name_tv)
    protected TextView mProductNameTv;
    @Bind(R.id.sku_info_tv)
    protected TextView mSkuInfoTv;
    @Bind(R.id.product_info_unit_tv)
    protected TextView mPriceAndQuantityUnitTv;
    @Bind(R.id.price_and_quantity_tv)
    protected TextView mPriceAndQuantityTv;
    @Bind(R.id.express_info_tv)
    protected TextView mExpressInfoTv;
    @Bind(R.id.express_fee_unit_tv)
    protected TextView mExpressFeeUnitTv;
    @Bind(R.id.express_fee_tv)
    protected TextView mExpressFeeTv;
    @Bind(R.id.coupon_info_tv)
    protected TextView mCouponInfoTv;
    @Bind(R.id.coupon_unit_tv)
    protected TextView mCouponUnitTv;
    @Bind(R.id.coupon_fee_tv)
    protected TextView mCouponFeeTv;

    @Bind(R.id.total_fee_title_tv)
    protected TextView mTotalFeeTitleTv;
    @Bind(R.id.total_fee_info_tv)
    protected TextView mTotalFeeInfoTv;
    @Bind(R.id.total_fee_unit_tv)
    protected TextView mTotalFeeUnitTv;
    @Bind(R.id.total_fee_tv)
    protected TextView mTotalFeeTv;

    @Bind(R.id.leave_word_tv)
    protected TextView mLeaveWordTv;

    @Bind(R.id.customer_name_tv)
    protected TextView mCustomerNameTv;
    @Bind(R.id.customer_phone_tv)
    protected TextView mCustomerPhoneTv;
    @Bind(R.id.customer_address_tv)
    protected TextView mCustomerAddressTv;

    @Bind(R.id.contact_us_tv)
    protected TextView mContactUsTv;
    @Bind(R.id.confirm_btn)
    protected View mConfirmBtn;

    /**
     * Set once from the launching Intent in onCreate. orderId uses -1 to mean missing.
     */
    private int mode;
    private long orderId;
    private OrderStatus orderStatus;
    OrderDetailManager orderLoader;
    /**
     * Created only on the first startPayment. onActivityResult ignores results while it is still
     * null.
     */
    PaymentManager paymentManager;

    /**
     * Opens the screen read-only. The status travels as a Serializable extra and is cast back to
     * OrderStatus in onCreate.
     */
    public static void launchView(BaseActivity activity,
            long orderId, @NonNull OrderStatus orderStatus) {
        Intent intent = new Intent(activity, OrderDetailInfoActivity.class);
        intent.putExtra(EXTRA_MODE, MODE_VIEW);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_ORDER_STATUS, orderStatus);
        activity.startActivity(intent);
    }

    /**
     * Same extras as launchView but in MODE_CONFIRM, so the pay-method dialog appears once the
     * order has loaded.
     */
    public static void launchConfirm(BaseActivity activity,
            long orderId, @NonNull OrderStatus orderStatus) {
        Intent intent = new Intent(activity, OrderDetailInfoActivity.class);
        intent.putExtra(EXTRA_MODE, MODE_CONFIRM);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_ORDER_STATUS, orderStatus);
        activity.startActivity(intent);
    }

    /**
     * Adds the chosen PayMethod under EXTRA_PAYMENT_CHANNEL on top of the common extras. The mode
     * is MODE_PAY.
     */
    public static void launchPay(BaseActivity activity,
            long orderId, @NonNull OrderStatus orderStatus,
            @NonNull PayMethod payMethod) {
        Intent intent = new Intent(activity, OrderDetailInfoActivity.class);
        intent.putExtra(EXTRA_MODE, MODE_PAY);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_ORDER_STATUS, orderStatus);
        intent.putExtra(EXTRA_PAYMENT_CHANNEL, payMethod);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_info);
        // Views must be bound before the font calls below, which touch the bound fields.
        ButterKnife.bind(this);
        // Fee amounts get the medium weight and the total gets the bold weight.
        AvenirFont.AVENIR_NEXT_MEDIUM.applyTo(
                mPriceAndQuantityUnitTv, mPriceAndQuantityTv,
                mExpressFeeUnitTv, mExpressFeeTv,
                mCouponUnitTv, mCouponFeeTv);
        AvenirFont.AVENIR_NEXT_BOLD.applyTo(mTotalFeeUnitTv, mTotalFeeTv);

        Intent intent = getIntent();
        // An Intent without a mode falls back to plain viewing.
        mode = intent.getIntExtra(EXTRA_MODE, MODE_VIEW);

        orderId = intent.getLongExtra(EXTRA_ORDER_ID, -1);
        orderStatus = (OrderStatus) intent.getSerializableExtra(EXTRA_ORDER_STATUS);
        // The passed status is only checked for presence here. Rendering uses the status of the
        // order loaded from the server.
        if (orderId == -1 || orderStatus == null) {
            finish();
        }
        mBackBtn.setOnClickListener(new OrderDetailBackClickListener(this));
        // Constructor arguments are positional: icon, title, info text, info background colour,
        // info icon, fee title, button text, enabled, visibility, button background. Note that the
        // colour comes before the info icon. Unpaid orders get an enabled, visible pay button.
        statusStyles.put(OrderStatus.UNPAID, new OrderStatusStyle(R.drawable.order_delivery,
                R.string.order_detail_need_pay, R.string.order_info_need_pay, R.color.order_info_need_pay,
                R.drawable.order_notice, R.string.total_fee, R.string.order_detail_pay, true, View.VISIBLE,
                R.drawable.confirm_btn_bg));
        // Not-delivered orders hide the button and also disable it. Their info text takes the
        // warehouse name in renderOrder.
        statusStyles.put(OrderStatus.NOT_DELIVERED, new OrderStatusStyle(R.drawable.order_delivered,
                R.string.order_detail_need_delivery, R.string.order_info_need_delivery, R.color.order_info_need_delivery,
                R.drawable.order_time, R.string.order_detail_paid_fee, R.string.order_detail_fulfillment, false, View.GONE,
                R.drawable.confirm_btn_bg));
        // Delivering and delivered orders show an enabled fulfilment button with a different
        // background. Clicking it opens the shipping trace page.
        statusStyles.put(OrderStatus.DELIVERING, new OrderStatusStyle(R.drawable.order_delivered,
                R.string.order_detail_delivering, R.string.order_info_delivering, R.color.order_info_delivering,
                R.drawable.order_time, R.string.order_detail_paid_fee, R.string.order_detail_fulfillment, true, View.VISIBLE,
                R.drawable.order_detail_delivered_confirm_btn_bg));
        statusStyles.put(OrderStatus.DELIVERED, new OrderStatusStyle(R.drawable.order_delivered,
                R.string.order_detail_delivered, R.string.order_info_delivered, R.color.order_info_delivered,
                R.drawable.order_sign, R.string.order_detail_paid_fee, R.string.order_detail_fulfillment, true, View.VISIBLE,
                R.drawable.order_detail_delivered_confirm_btn_bg));
        // Closed orders reuse the unpaid titles but hide the button, even though it stays enabled.
        statusStyles.put(OrderStatus.CLOSED, new OrderStatusStyle(R.drawable.order_close,
                R.string.order_detail_closed, R.string.order_info_closed, R.color.order_info_closed,
                R.drawable.order_notice, R.string.total_fee, R.string.order_detail_pay, true, View.GONE,
                R.drawable.confirm_btn_bg));

        // The table above must be filled before loading starts, because rendering reads it when
        // the load callback fires.
        orderLoader = new OrderDetailManager(orderId);
        loadOrder();
    }

    /**
     * Immutable bundle of the resource ids and button state that renderOrder applies for one order
     * status.
     */
    private static final class OrderStatusStyle {
        public final boolean confirmEnabled;
        public final int confirmBackgroundRes;
        public final int confirmVisibility;
        public final int iconRes;
        public final int titleRes;
        public final int infoRes;
        public final int infoIconRes;
        public final int infoColorRes;
        public final int feeTitleRes;
        public final int confirmTextRes;

        public OrderStatusStyle(int iconRes, int titleRes, int infoRes, int infoColorRes, int infoIconRes,
                                int feeTitleRes, int confirmTextRes,
                                boolean confirmEnabled, int confirmVisibility, int confirmBackgroundRes) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.infoRes = infoRes;
            this.infoColorRes = infoColorRes;
            this.infoIconRes = infoIconRes;
            this.feeTitleRes = feeTitleRes;
            this.confirmTextRes = confirmTextRes;
            this.confirmEnabled = confirmEnabled;
            this.confirmVisibility = confirmVisibility;
            this.confirmBackgroundRes = confirmBackgroundRes;
        }
    }

    /**
     * Created by its field initializer before onCreate runs, so the puts above always find a map.
     * It holds one entry per OrderStatus set in onCreate.
     */
    private Map<OrderStatus, OrderStatusStyle> statusStyles = new HashMap<>();

    /**
     * Shows a cancellable progress dialog and then asks the manager to load. The callback object
     * receives this activity to react once the load finishes.
     */
    final void loadOrder() {
        showProgressDialog(new OrderDetailLoadCancelListener(this));
        orderLoader.loadOrderDetail(new OrderDetailLoadCallback(this));
    }

    /**
     * Reads the already-loaded order from orderLoader, so it must run only after a successful
     * load. It takes the button and header look from statusStyles by the order's current status.
     */
    final void renderOrder() {
        Order order = orderLoader.getOrderDetail();
        OrderStatus status = order.getStatus();
        OrderStatusStyle style = statusStyles.get(status);
        mOrderStatusImg.setImageResource(style.iconRes);
        mOrderStatusTv.setText(getResources().getString(style.titleRes));
        // Only these two statuses insert the warehouse name into the info string through
        // String.format. The others use the string as it is.
        if (status == OrderStatus.NOT_DELIVERED || status == OrderStatus.DELIVERING) {
            mOrderInfoTv.setText(String.format(getResources().getString(style.infoRes), order.getWarehouseName()));
        } else {
            mOrderInfoTv.setText(getResources().getString(style.infoRes));
        }
        // getColor resolves the colour resource id from the style into an actual colour value.
        mOrderInfoTv.setBackgroundColor(getResources().getColor(style.infoColorRes));
        mOrderInfoTv.setCompoundDrawablesWithIntrinsicBounds(style.infoIconRes, 0, 0, 0);
        mTotalFeeTitleTv.setText(getResources().getString(style.feeTitleRes));
        ((TextView) mConfirmBtn).setText(getResources().getString(style.confirmTextRes));
        mConfirmBtn.setEnabled(style.confirmEnabled);
        mConfirmBtn.setVisibility(style.confirmVisibility);
        mConfirmBtn.setBackgroundResource(style.confirmBackgroundRes);

        mOrderNumberTv.setText(order.getOrderNumber());
        mOderTimeTv.setText(TimeUtil.formatDateTime(order.getCreateTime()));

        // The cover is 1.2 times as tall as it is wide
        ViewGroup.LayoutParams lp = mCoverImg.getLayoutParams();
        // The height is derived from the width set in the layout: a width of 100 px gives 120 px.
        int height = (int) (lp.width * 1.2f);
        lp.height = height;
        mCoverImg.setLayoutParams(lp);
        ImageLoader.loadImageResized(ImageLoader.ImageSize.Small, mCoverImg, order.getProductImageUrl(),
                R.drawable.default_order_cover, R.drawable.default_order_cover);
        // The product info block is made at least as tall as the cover, so the text column does
        // not end above the image.
        mProductInfoLl.setMinimumHeight(height);

        mProductNameTv.setText(order.getProductName());
        mSkuInfoTv.setText(order.getDescription());
        // The format string gets the formatted unit price and the raw quantity.
        mPriceAndQuantityTv.setText(String.format(
                getResources().getString(R.string.payment_price_and_quantity),
                FormatUtils.formatAmount(order.getPrice()), order.getQuantity()));
        long expressFee = order.getPayableShipping();
        // A zero fee shows the express info line and writes "0" directly. Any other fee hides that
        // line and is formatted as an amount.
        if (expressFee == 0) {
            mExpressInfoTv.setVisibility(View.VISIBLE);
            mExpressFeeTv.setText(String.valueOf(expressFee));
        } else {
            mExpressInfoTv.setVisibility(View.GONE);
            mExpressFeeTv.setText(FormatUtils.formatAmount(expressFee));
        }

        Offer offer = order.getCoupon();
        // With no coupon the amount and unit are hidden and the label reads no_coupon. Otherwise
        // the label shows the offer name and the amount is formatted through payment_coupon_fee.
        if (offer == null) {
            mCouponFeeTv.setVisibility(View.GONE);
            mCouponUnitTv.setVisibility(View.GONE);
            mCouponInfoTv.setText(getResources().getString(R.string.no_coupon));
        } else {
            mCouponFeeTv.setVisibility(View.VISIBLE);
            mCouponUnitTv.setVisibility(View.VISIBLE);
            mCouponInfoTv.setText(offer.getName());
            mCouponFeeTv.setText(String.format(
                    getResources().getString(R.string.payment_coupon_fee),
                    FormatUtils.formatAmount(offer.getValue())));
        }

        // The formula text comes from the order as it is, next to the formatted order total.
        mTotalFeeInfoTv.setText(order.getFormula());
        mTotalFeeTv.setText(FormatUtils.formatAmount(order.getOrderTotal()));

        mLeaveWordTv.setText(order.getPersonalMessage());

        // With no address, the three customer fields keep whatever text they had before.
        Address address = order.getAddress();
        if (address != null) {
            mCustomerNameTv.setText(address.getUserName());
            mCustomerPhoneTv.setText(address.getPhoneNumber());
            // The postal code is appended through address_and_postal_code only when it is
            // non-empty.
            if (!TextUtils.isEmpty(address.getPostalCode())) {
                mCustomerAddressTv.setText(String.format(
                        getResources().getString(R.string.address_and_postal_code),
                        address.getFullAddress(), address.getPostalCode()));
            } else {
                mCustomerAddressTv.setText(address.getFullAddress());
            }
        }

        mContactUsTv.setText(orderLoader.getContactName());
        String contactPhone = orderLoader.getContactPhone();
        // The contact row becomes clickable only when a phone number is present. The listener is
        // given that number.
        if (!TextUtils.isEmpty(contactPhone)) {
            mContactUsTv.setOnClickListener(new ContactClickListener(this, contactPhone));
        }
    }

    /**
     * Renders first so the dialogs open over a filled screen, then acts on the launch mode.
     * MODE_VIEW adds nothing.
     */
    final void refreshForMode() {
        renderOrder();
        switch (mode) {
            case MODE_CONFIRM:
                showPayDialog();
                break;
            case MODE_PAY:
                showPayNowDialog();
                break;
            default:
        }
    }

    /**
     * Bound to confirm_btn. The button is only reachable while the style made it visible and
     * enabled.
     */
    @OnClick(R.id.confirm_btn)
    public void onConfirmBtnClick() {
        // This branches on the loaded order's status, which renderOrder also used for the button.
        // DELIVERING and DELIVERED fall through into the empty default after opening the web page.
        switch (orderLoader.getOrderDetail().getStatus()) {
            case UNPAID:
                showPayDialog();
                break;
            case DELIVERING:
            case DELIVERED:
                // Opens the trace URL of the loaded order, titled with fulfillment_title.
                WebViewActivity.start(this, R.string.fulfillment_title, orderLoader.getOrderDetail().getShippingTraceUrl());
            default:
        }
    }

    /**
     * Confirmation for MODE_PAY, with cancel and confirm buttons.
     */
    private void showPayNowDialog() {
        Dialog payNowDialog = DialogUtil.createMessageDialog(this, R.string.order_detail_dialog_msg,
                new int[]{R.string.cancel, R.string.confirm}, 1,
                new OrderDetailPayNowDialogListener(this));
        // Neither the back key nor an outside touch dismisses it, so only one of the two buttons
        // closes it.
        payNowDialog.setCancelable(false);
        payNowDialog.setCanceledOnTouchOutside(false);
        payNowDialog.show();
    }

    /**
     * The choice listener receives this activity so it can start payment with the picked method.
     */
    private void showPayDialog() {
        DialogUtil.showPayDialog(this, new OrderDetailPayChoiceListener(this));
    }

    /**
     * Reuses one PaymentManager across attempts so onActivityResult can ask the same instance
     * about the result.
     */
    void startPayment(PayMethod payMethod) {
        if (paymentManager == null) {
            paymentManager = new PaymentManager();
        }
        // The null cancel listener gives a progress dialog with no cancel handler while the
        // request runs.
        showProgressDialog(null);
        paymentManager.requestPayment(orderId, payMethod, new OrderDetailPaymentCallback(this));
    }

    /**
     * Payment steps may return through an activity result. Only results that the PaymentManager
     * claims are handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check for null means results that arrive before any startPayment call are ignored.
        if (paymentManager != null && paymentManager.handleActivityResult(requestCode, resultCode, data)) {
            dismissProgressDialog();
            // On success a second progress dialog covers the status check, whose callback gets
            // this activity. On failure a pay_failure toast is shown.
            if (paymentManager.isPaymentSuccessful()) {
                showProgressDialog(null);
                paymentManager.checkPaymentStatus(new OrderDetailPayStatusCallback(this));
            } else {
                ToastUtil.showToast(R.string.pay_failure, false);
            }
        }
    }

    /**
     * Maps a server result code to a toast. Three error codes show nothing, and any code not
     * listed falls to refresh_fail.
     */
    void showResultToast(int responseCode) {
        switch (responseCode) {
            case ResultCode.ERROR_AUTH:
            case ResultCode.ERROR_STATE:
            case ResultCode.ERROR_PARAM:
                // No message for these codes
                break;
            case ResultCode.ORDER_PRICE_CHANGED:
                ToastUtil.showToast(R.string.order_price_changed, false);
                break;
            // CODE_104 and CODE_110 both show the generic pay_failure message.
            case ResultCode.CODE_104:
                ToastUtil.showToast(R.string.pay_failure, false);
                break;
            case ResultCode.PAY_TIMEOUT:
                ToastUtil.showToast(R.string.pay_timeout, false);
                break;
            case ResultCode.SOLD_OUT:
                ToastUtil.showToast(R.string.product_info_sold_out, false);
                break;
            case ResultCode.COUPON_INSUFFICIENT:
                ToastUtil.showToast(R.string.coupon_insufficient, false);
                break;
            case ResultCode.OFF_SALE:
                ToastUtil.showToast(R.string.product_info_under_store, false);
                break;
            case ResultCode.CODE_110:
                ToastUtil.showToast(R.string.pay_failure, false);
                break;
            case ResultCode.ALREADY_PAID:
                ToastUtil.showToast(R.string.already_paid, false);
                break;
            default:
                ToastUtil.showToast(R.string.refresh_fail, false);
        }
    }
}
