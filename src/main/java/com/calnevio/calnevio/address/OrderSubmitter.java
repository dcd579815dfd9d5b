/*
 * Runs the order flow for one sku on the main thread. initOrder gets a Checkout, refreshOrder,
 * updateAddress and updateCoupon ask for it again with a changed quantity, address or coupon, and
 * createOrder turns it into an order id. Each request sets submitting and starts a task on
 * ThreadPool.NETWORK. Its result task, posted through mainHandler, clears the flag and stores the
 * checkout or order id. Only one request may run at a time. initOrder must succeed before the
 * other requests can run, because they need a checkout.
 */
package com.calnevio.calnevio.address;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.calnevio.calnevio.model.Address;
import com.calnevio.calnevio.model.Checkout;
import com.calnevio.calnevio.model.Customer;
import com.calnevio.calnevio.model.Offer;
import com.calnevio.calnevio.model.PayMethod;
import com.calnevio.calnevio.model.ResultCode;
import com.calnevio.calnevio.model.Sku;
import com.calnevio.calnevio.storage.AppPreferences;
import com.calnevio.calnevio.util.Preconditions;
import com.calnevio.calnevio.util.ThreadChecker;
import com.calnevio.calnevio.util.ThreadPool;

/**
 * 订单提交单元
 */
public final class OrderSubmitter {
    /**
     * RefreshOrderTask holds back its result until at least this many milliseconds have passed
     * since the request started. For example, a response that takes 120 ms waits 380 ms more.
     */
    public static final int MIN_DELAY_MS = 500;
    /**
     * Tasks post their result runnables here, so submitting, checkout and orderId are only written
     * on the main thread.
     */
    static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** 商品Sku */
    final Sku sku;
    /** 支付方式 */
    private PayMethod payMethod;
    /** 结算信息 */
    Checkout checkout;
    /** 提交中 */
    boolean submitting = false;
    /** 提交后的订单号 */
    Long orderId = null;

    /**
     * 构造订单提交单元
     */
    public OrderSubmitter(Sku sku) {
        // Every task sends this sku's id, so the sku must be present.
        this.sku = Preconditions.checkNotNull(sku);
        // This starts from the last choice saved by setPayMethod, which may be null.
        this.payMethod = AppPreferences.getInstance().getLastSelectedPaymentMethod();
    }

    /**
     * 初始化订单
     *
     * @param quantity  购买总数
     * @param callback  回调结果监听
     */
    public void initOrder(int quantity,
                          ResultCallback<Checkout> callback) {
        // check preconditions
        ThreadChecker.assertMainThread();
        // Quantity zero or below is ERROR_STATE. Busy, no customer and no token are all
        // ERROR_AUTH.
        if (quantity <= 0) {
            // A quantity of zero or less is rejected with ERROR_STATE before any other check.
            if (callback != null) {
                callback.onError(ResultCode.ERROR_STATE);
            }   return;
        }
        // A second call while a task is running gets ERROR_AUTH, and the running task is left
        // alone.
        if (submitting) {
            if (callback != null) {
                callback.onError(ResultCode.ERROR_AUTH);
            }   return;
        }
        // run order init task
        final AccountManager accountManager = AccountManager.getInstance();
        final Customer customer = accountManager.getCustomer();
        if (customer == null) {
            if (callback != null) {
                callback.onError(ResultCode.ERROR_AUTH);
            }   return;
        }
        long customerId = customer.getCustomerId();
        String token = accountManager.getToken();
        if (TextUtils.isEmpty(token)) {
            if (callback != null) {
                callback.onError(ResultCode.ERROR_AUTH);
            }   return;
        }
        // The flag is set just before the task is queued. Only the matching result task clears it.
        submitting = true;
        ThreadPool.NETWORK.execute(new InitOrderTask(this, customerId, token, quantity, callback));
    }

    /**
     * 重新刷新订单
     *
     * @param quantity  购买总数
     * @param callback  回调结果监听
     */
    public void refreshOrder(int quantity,
                             ResultCallback<Checkout> callback) {
        // Without an order from a successful initOrder there is nothing to refresh.
        if (checkout == null) {
            if (callback != null) {
                callback.onError(ResultCode.ERROR_AUTH);
            }   return;
        }
        // This sends the new quantity but keeps the address and coupon of the current checkout.
        refreshOrder(quantity, checkout.getAddress(), checkout.getCouponAdjustment(), callback);
    }

    /**
     * 更新地址
     *
     * @param address   用户地址
     * @param callback  回调结果监听
     */
    public void updateAddress(Address address,
                              ResultCallback<Checkout> callback) {
        if (checkout == null) {
            if (callback != null) {
                callback.onError(ResultCode.ERROR_AUTH);
            }   return;
        }
        // The quantity and coupon stay the same and only the address changes. A null address is
        // sent as no address id.
        refreshOrder(checkout.getQuantity(), address, checkout.getCouponAdjustment(), callback);
    }

    /**
     * 更新优惠
     *
     * @param couponAdj 优惠券使用
     * @param callback  回调结果监听
     */
    public void updateCoupon(Offer couponAdj,
                               ResultCallback<Checkout> callback) {
        if (checkout == null) {
            if (callback != null) {
                callback.onError(ResultCode.ERROR_AUTH);
            }   return;
        }
        // The quantity and address stay the same. A null coupon sends no offer id, which removes
        // the coupon from the request.
        refreshOrder(checkout.getQuantity(), checkout.getAddress(), couponAdj, callback);
    }

    /**
     * 刷新订单
     *
     * @param quantity      购买总数
     * @param addressInfo   用户地址
     * @param couponAdj     优惠券使用
     * @param callback      回调结果监听
     */
    private void refreshOrder(int quantity,
                              Address addressInfo,
                              Offer couponAdj,
                              ResultCallback<Checkout> callback) {
        // check preconditions
        ThreadChecker.assertMainThread();
        if (quantity <= 0) {
            if (callback != null) {
                callback.onError(ResultCode.ERROR_STATE);
            }   return;
        }
        if (submitting) {
            if (callback != null) {
                callback.onError(ResultCode.ERROR_AUTH);
            }   return;
        }
        // refreshOrder takes the fulfillment option id from the current checkout, so it cannot run
        // without one.
        if (checkout == null) {
            if (callback != null) {
                callback.onError(ResultCode.ERROR_AUTH);
            }   return;
        }
        // run order refresh task
        final AccountManager accountManager = AccountManager.getInstance();
        final Customer customer = accountManager.getCustomer();
        if (customer == null) {
            if (callback != null) {
                callback.onError(ResultCode.ERROR_AUTH);
            }   return;
        }
        long customerId = customer.getCustomerId();
        String token = accountManager.getToken();
        if (TextUtils.isEmpty(token)) {
            if (callback != null) {
                callback.onError(ResultCode.ERROR_AUTH);
            }   return;
        }
        submitting = true;
        // The current checkout is passed along for its fulfillment option id.
        ThreadPool.NETWORK.execute(new RefreshOrderTask(this, customerId, token, addressInfo, checkout, couponAdj, quantity, callback));
    }

    /**
     * 提交订单
     *
     * @param note      备注信息
     * @param callback  回调结果监听
     */
    public void createOrder(@Nullable String note,
                         ResultCallback<Long> callback) {
        // check preconditions
        ThreadChecker.assertMainThread();
        if (submitting) {
            if (callback != null) {
                callback.onError(ResultCode.ERROR_AUTH);
            }   return;
        }
        // An order can only be created from a checkout that initOrder or a refresh returned
        // successfully.
        if (checkout == null) {
            if (callback != null) {
                callback.onError(ResultCode.ERROR_AUTH);
            }   return;
        }
        // run order add task
        final AccountManager accountManager = AccountManager.getInstance();
        final Customer customer = accountManager.getCustomer();
        if (customer == null) {
            if (callback != null) {
                callback.onError(ResultCode.ERROR_AUTH);
            }   return;
        }
        long customerId = customer.getCustomerId();
        String token = accountManager.getToken();
        if (TextUtils.isEmpty(token)) {
            if (callback != null) {
                callback.onError(ResultCode.ERROR_AUTH);
            }   return;
        }
        // After this, the refresh and update calls return ERROR_AUTH until AddOrderResultTask
        // runs.
        submitting = true;
        // The task sends this checkout as it is now, with its total, address and coupon.
        ThreadPool.NETWORK.execute(new AddOrderTask(this, checkout, customerId, token, note, callback));
    }

    /**
     * 获取 结算信息
     *
     * @return 结算信息
     */
    public Checkout getCheckout() {
        ThreadChecker.assertMainThread();
        // This is null until initOrder succeeds. A failed refresh leaves the last good checkout in
        // place.
        return checkout;
    }

    /**
     * 获取 订单号
     *
     * @return 订单号
     */
    public Long getOrderId() {
        ThreadChecker.assertMainThread();
        // This is null until createOrder succeeds.
        return orderId;
    }

    /**
     * 获取 支付方式
     *
     * @return 支付方式
     */
    @Nullable
    public PayMethod getPayMethod() {
        ThreadChecker.assertMainThread();
        return payMethod;
    }

    /**
     * 设置 支付方式
     *
     * @param payMethod 支付方式
     */
    public void setPayMethod(@Nullable PayMethod payMethod) {
        ThreadChecker.assertMainThread();
        this.payMethod = payMethod;
        // The choice is saved, so a later OrderSubmitter starts with it.
        AppPreferences.getInstance().setLastSelectedPaymentMethod(this.payMethod);
    }
}
