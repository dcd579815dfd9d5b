package com.calnevio.calnevio.address;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.calnevio.calnevio.model.Customer;
import com.calnevio.calnevio.model.Offer;
import com.calnevio.calnevio.model.ResultCode;
import com.calnevio.calnevio.util.FormatUtils;
import com.calnevio.calnevio.util.ThreadChecker;
import com.calnevio.calnevio.util.ThreadPool;

import java.util.ArrayList;
import java.util.List;

/**
 * 商店信息
 */
public final class AddressBook {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    final List<Offer> addresses;

    /**
     * 保存商店信息
     *
     * @param name      商店名称
     * @param street    商店地址
     * @param callback  回调结果监听
     */
    public static void saveAddress(String name,
                                   String street,
                                   ResultCallback<Void> callback) {
        // check parameters
        ThreadChecker.assertMainThread();
        // The name is required after trimming. The street may be empty.
        final String trimName = FormatUtils.trimOrEmpty(name);
        final String trimStreet = FormatUtils.trimOrEmpty(street);
        if (TextUtils.isEmpty(trimName)) {
            // The callback must not be null here because it is called without a check.
            callback.onError(ResultCode.ERROR_STATE);
            return;
        }
        // run search name
        ThreadPool.NETWORK.execute(new SuggestLoader(trimName, trimStreet, callback));
    }

    /**
     * 构造商店信息
     */
    public AddressBook() {
        addresses = new ArrayList<Offer>();
    }

    /**
     * 同步地址
     *
     * @param callback 回调结果
     */
    public void syncAddresses(ResultCallback<Void> callback) {
        // check permission
        ThreadChecker.assertMainThread();
        // No customer or an empty token is reported as ERROR_AUTH and nothing is queued.
        final Customer customer = CheckoutManager.getInstance().getOrder();
        if (customer == null) {
            if (callback != null) {
                callback.onError(ResultCode.ERROR_AUTH);
            }   return;
        }
        // sync user addresses
        long customerId = customer.getCustomerId();
        String token = CheckoutManager.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            if (callback != null) {
                callback.onError(ResultCode.ERROR_AUTH);
            }   return;
        }
        ThreadPool.NETWORK.execute(new CouponLoader(this, customerId, token, callback));
    }

    /**
     * 获取 地址列表
     *
     * @return 地址列表
     */
    public List<Offer> getAddresses() {
        ThreadChecker.assertMainThread();
        // Returns a copy, so callers cannot change the book's list.
        return new ArrayList<Offer>(addresses);
    }
}
