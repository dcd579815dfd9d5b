/*
 * Loads and caches the detail of one order, identified by the id given at construction.
 * loadOrderDetail checks that no load is running and that a customer and a non-empty token exist.
 * It then sets loading and runs OrderDetailLoader on ThreadPool.NETWORK, and
 * OrderDetailResultApplier later clears loading and stores the Order on the main thread.
 */
package com.calnevio.calnevio.address;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.calnevio.calnevio.model.Customer;
import com.calnevio.calnevio.model.Order;
import com.calnevio.calnevio.model.ResultCode;
import com.calnevio.calnevio.util.ThreadPool;

public final class OrderDetailManager {

    static final Handler mainHandler = new Handler(Looper.getMainLooper());
    final long orderId;
    // main thread only
    Order orderDetail;
    boolean loading = false;

    public OrderDetailManager(long orderId) {
        this.orderId = orderId;
    }

    public void loadOrderDetail(final ResultCallback<Order> callback) {
        // Each rejection below reports ERROR_AUTH synchronously and leaves loading untouched; this
        // includes a call made while a load is already running.
        if (loading) {
            if (callback != null) {
                callback.onError(ResultCode.ERROR_AUTH);
            }
            return;
        }

        final Customer customer = AccountManager.getInstance().getCustomer();
        if (customer == null) {
            if (callback != null) {
                callback.onError(ResultCode.ERROR_AUTH);
            }
            return;
        }
        final long customerId = customer.getCustomerId();
        final String token = AccountManager.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            if (callback != null) {
                callback.onError(ResultCode.ERROR_AUTH);
            }
            return;
        }

        loading = true;
        ThreadPool.NETWORK.execute(new OrderDetailLoader(this, customerId, token, callback));
    }

    public Order getOrderDetail() {
        return orderDetail;
    }

    public String getContactName() {
        // Contact details come from the MobileConfigManager singleton, and the first such access
        // creates it and starts its config refresh.
        return MobileConfigManager.getInstance().getContactInfo().getContactName();
    }

    public String getContactPhone() {
        return MobileConfigManager.getInstance().getContactInfo().getPhone();
    }
}
