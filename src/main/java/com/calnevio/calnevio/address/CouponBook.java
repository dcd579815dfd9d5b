/*
 * Keeps a customer's coupon list and sends feedback, starting network work from the main thread.
 * loadCoupons checks for a logged-in customer and a token from AccountManager before it hands the
 * work to CouponLoader on the network pool. getCoupons returns a snapshot of the list.
 * sendSuggestion is static and needs no customer.
 */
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
 * 优惠券列表
 */
public final class CouponBook {
    /**
     * This is a main-thread handler, so background tasks can post their results back to the main
     * thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    final List<Offer> coupons;

    /**
     * 提交意见反馈
     *
     * @param suggestion 反馈内容
     * @param contact    联系方式
     * @param callback   回调结果监听
     */
    public static void sendSuggestion(String suggestion,
                                      String contact,
                                      ResultCallback<Void> callback) {
        // check parameters
        ThreadChecker.assertMainThread();
        // The suggestion is required after trimming. The contact may be empty.
        final String trimSuggestion = FormatUtils.trimOrEmpty(suggestion);
        // A null contact becomes an empty string and is still sent.
        final String trimContact = FormatUtils.trimOrEmpty(contact);
        // If the suggestion is empty or only whitespace, the callback gets ERROR_STATE at once and
        // no task is started.
        if (TextUtils.isEmpty(trimSuggestion)) {
            callback.onError(ResultCode.ERROR_STATE);
            return;
        }
        // send the suggestion
        ThreadPool.NETWORK.execute(new SuggestSendTask(trimSuggestion, trimContact, callback));
    }

    /**
     * 构造优惠券列表
     */
    public CouponBook() {
        coupons = new ArrayList<Offer>();
    }

    /**
     * 加载优惠券
     *
     * @param callback 回调结果
     */
    public void loadCoupons(ResultCallback<Void> callback) {
        // check permission
        ThreadChecker.assertMainThread();
        final Customer customer = AccountManager.getInstance().getCustomer();
        // Without a customer the callback gets ERROR_AUTH, and no request is made.
        if (customer == null) {
            if (callback != null) {
                callback.onError(ResultCode.ERROR_AUTH);
            }   return;
        }
        // load the customer's coupons
        long customerId = customer.getCustomerId();
        String token = AccountManager.getInstance().getToken();
        // A customer whose token has been cleared, for example by forceLogout, also gets
        // ERROR_AUTH.
        if (TextUtils.isEmpty(token)) {
            if (callback != null) {
                callback.onError(ResultCode.ERROR_AUTH);
            }   return;
        }
        ThreadPool.NETWORK.execute(new CouponLoader(this, customerId, token, callback));
    }

    /**
     * 获取 优惠券列表
     *
     * @return 优惠券列表
     */
    public List<Offer> getCoupons() {
        ThreadChecker.assertMainThread();
        // A copy is returned, so callers can change it without touching the book's own list.
        return new ArrayList<Offer>(coupons);
    }
}
