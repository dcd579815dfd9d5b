package com.calnevio.calnevio.address;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.calnevio.calnevio.model.Customer;
import com.calnevio.calnevio.model.PayChannel;
import com.calnevio.calnevio.model.ResultCode;
import com.calnevio.calnevio.model.StringPair;
import com.calnevio.calnevio.storage.AppPreferences;
import com.calnevio.calnevio.util.FormatUtils;
import com.calnevio.calnevio.util.MediaUtils;
import com.calnevio.calnevio.util.ThreadChecker;
import com.calnevio.calnevio.util.ThreadPool;

import java.util.concurrent.atomic.AtomicReference;

/**
 * 结算管理单元。
 * <p></p>
 * must run from main thread!
 */
public final class CheckoutManager {
    /**
     * Built on the main looper, so it posts to the main thread whichever thread loads the class.
     */
    static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final CheckoutManager instance = new CheckoutManager();

    /**
     * Held atomically because the token getters and setCredentials have no main-thread check.
     */
    private AtomicReference<StringPair> credentials;
    Customer currentOrder = null;
    Pair<AddressInfo, ResultCallback<Void>> pendingValidation = null;

    public final static class AddressInfo {
        private final PayChannel type;
        private final String name;
        private final String phone;
        private final String address;
        private final String imageUrl;

        public AddressInfo(PayChannel type,
                           String name,
                           String phone,
                           String address,
                           String imageUrl) {
            this.type = type;
            this.name = FormatUtils.trimOrEmpty(name);
            this.phone = FormatUtils.trimOrEmpty(phone);
            this.address = FormatUtils.trimOrEmpty(address);
            this.imageUrl = FormatUtils.trimOrEmpty(imageUrl);
        }

        /**
         * Fields are trimmed first, so a whitespace-only name fails. The image URL is optional,
         * but if given it must be an http URI.
         */
        public boolean isValid() {
            return type != null &&
                    !TextUtils.isEmpty(name) &&
                    !TextUtils.isEmpty(phone) &&
                    !TextUtils.isEmpty(address) &&
                    (TextUtils.isEmpty(imageUrl) || MediaUtils.isHttpUri(Uri.parse(imageUrl))) ;
        }

        public PayChannel getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }

    public static CheckoutManager getInstance() {
        return instance;
    }

    /**
     * The stored order must be loaded before initSession, which only fetches when an order exists.
     */
    private CheckoutManager() {
        credentials = new AtomicReference<StringPair>();   // concurrent

        currentOrder = AppPreferences.getInstance().getAccountInfo();
        credentials.set(AppPreferences.getInstance().getTokenInfo());

        initSession();
    }

    public boolean startVerification(AddressInfo addressInfo,
                                     ResultCallback<Void> callback) {
        ThreadChecker.assertMainThread();
        // check parameters
        if (addressInfo == null || !addressInfo.isValid() || pendingValidation != null) {
            return false;
        }
        // run verify task
        pendingValidation = new Pair<AddressInfo, ResultCallback<Void>>(addressInfo, callback);
        ThreadPool.NETWORK.execute(new LoginTask(this, addressInfo, callback));
        return true;
    }

    public void cancelPending() {
        ThreadChecker.assertMainThread();
        if (pendingValidation != null) {
            ResultCallback<Void> callback = pendingValidation.second;
            // Cleared before the callback runs, so the callback can start a new verification.
            pendingValidation = null;
            if (callback != null) {
                // A cancelled verification is reported as ERROR_PARAM.
                callback.onError(ResultCode.ERROR_PARAM);
            }
        }
    }

    public boolean hasOrder() {
        ThreadChecker.assertMainThread();
        return currentOrder != null;
    }

    public void syncOrder(ResultCallback<Void> callback) {
        ThreadChecker.assertMainThread();
        // Any pending verification is cancelled first. With no order nothing is queued and the
        // callback is not called.
        cancelPending();
        if (currentOrder != null) {
            ThreadPool.NETWORK.execute(new WeixinLoginTask(this, callback));
        }
    }

    public void reset() {
        ThreadChecker.assertMainThread();
        cancelPending();
        // Order and credentials are cleared only when an order exists. setOrder(null) also
        // notifies listeners.
        if (currentOrder != null) {
            setOrder(null);
            setCredentials(null);
        }
    }

    private void initSession() {
        if (currentOrder != null) {
            long customer = currentOrder.getCustomerId();
            String token = getToken();
            ThreadPool.NETWORK.execute(new CustomerFetchTask(this, customer, token));
        }
    }

    public Customer getOrder() {
        ThreadChecker.assertMainThread();
        return currentOrder;
    }

    void setOrder(Customer customer) {
        // The old value is kept so listeners receive both the old and the new order.
        Customer oldValue = currentOrder;
        currentOrder = customer;
        // update preferences
        AppPreferences.getInstance().setAccountInfo(currentOrder);
        // notify listeners for checkout change
        Notifier.CheckoutChange change = new Notifier.CheckoutChange(oldValue, currentOrder);
        Notifier.CHECKOUT_NOTIFIER.notifyListeners(change);
    }

    // Customer Credential

    public String getToken() {
        StringPair credential = credentials.get();
        // Returns an empty string, not null, when there are no credentials. Callers test with
        // TextUtils.isEmpty.
        return credential == null ? "" : credential.getFirst();
    }

    public String getSecret() {
        StringPair credential = credentials.get();
        return credential == null ? "" : credential.getSecond();
    }

    public void setCredentials(StringPair value) {
        credentials.set(value);
        // update preferences
        AppPreferences.getInstance().setTokenInfo(value);
    }

    /**
     * Only the credentials are cleared. currentOrder is kept, so hasOrder() does not change.
     */
    public void logout() {
        setCredentials(null);
        Notifier.LOGOUT_NOTIFIER.notifyListeners(null);
    }
}
