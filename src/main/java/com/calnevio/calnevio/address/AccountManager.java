package com.calnevio.calnevio.address;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.calnevio.calnevio.model.Customer;
import com.calnevio.calnevio.model.LoginChannel;
import com.calnevio.calnevio.model.ResultCode;
import com.calnevio.calnevio.model.StringPair;
import com.calnevio.calnevio.storage.AppPreferences;
import com.calnevio.calnevio.util.FormatUtils;
import com.calnevio.calnevio.util.MediaUtils;
import com.calnevio.calnevio.util.ThreadChecker;
import com.calnevio.calnevio.util.ThreadPool;

import java.util.concurrent.atomic.AtomicReference;

/**
 * 账户管理单元。
 * <p></p>
 * must run from main thread!
 */
public final class AccountManager {
    /**
     * Built on the main looper, so it posts to the main thread whichever thread loads the class.
     */
    static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final AccountManager instance = new AccountManager();

    /**
     * Held atomically because the token getters and setCredentials have no main-thread check.
     */
    private AtomicReference<StringPair> credentials;
    Customer currentCustomer = null;
    Pair<LoginInfo, ResultCallback<Void>> pendingLogin = null;

    public final static class LoginInfo {
        private final LoginChannel type;
        private final String openid;
        private final String accessToken;
        private final String nickname;
        private final String imageUrl;

        public LoginInfo(LoginChannel type,
                         String openid,
                         String accessToken,
                         String nickname,
                         String imageUrl) {
            this.type = type;
            this.openid = FormatUtils.trimOrEmpty(openid);
            this.accessToken = FormatUtils.trimOrEmpty(accessToken);
            this.nickname = FormatUtils.trimOrEmpty(nickname);
            this.imageUrl = FormatUtils.trimOrEmpty(imageUrl);
        }

        /**
         * Fields are trimmed first, so a whitespace-only openid fails. The image URL is optional,
         * but if given it must be an http URI.
         */
        public boolean isValid() {
            return type != null &&
                    !TextUtils.isEmpty(openid) &&
                    !TextUtils.isEmpty(accessToken) &&
                    !TextUtils.isEmpty(nickname) &&
                    (TextUtils.isEmpty(imageUrl) || MediaUtils.isHttpUri(Uri.parse(imageUrl))) ;
        }

        public LoginChannel getType() {
            return type;
        }

        public String getOpenid() {
            return openid;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public String getNickname() {
            return nickname;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }

    public static AccountManager getInstance() {
        return instance;
    }

    /**
     * The stored customer must be loaded before initSession, which only fetches when a customer
     * exists.
     */
    private AccountManager() {
        credentials = new AtomicReference<StringPair>();   // concurrent

        currentCustomer = AppPreferences.getInstance().getAccountInfo();
        credentials.set(AppPreferences.getInstance().getTokenInfo());

        initSession();
    }

    public boolean startVerification(LoginInfo loginInfo,
                                     ResultCallback<Void> callback) {
        ThreadChecker.assertMainThread();
        // check parameters
        if (loginInfo == null || !loginInfo.isValid() || pendingLogin != null) {
            return false;
        }
        // run verify task
        pendingLogin = new Pair<LoginInfo, ResultCallback<Void>>(loginInfo, callback);
        ThreadPool.NETWORK.execute(new LoginTask(this, loginInfo, callback));
        return true;
    }

    public void cancelPending() {
        ThreadChecker.assertMainThread();
        if (pendingLogin != null) {
            ResultCallback<Void> callback = pendingLogin.second;
            // Cleared before the callback runs, so the callback can start a new verification.
            pendingLogin = null;
            if (callback != null) {
                // A cancelled verification is reported as ERROR_PARAM.
                callback.onError(ResultCode.ERROR_PARAM);
            }
        }
    }

    public boolean isLoggedIn() {
        ThreadChecker.assertMainThread();
        return currentCustomer != null;
    }

    public void logout(ResultCallback<Void> callback) {
        ThreadChecker.assertMainThread();
        // Any pending verification is cancelled first. With no customer nothing is queued and the
        // callback is not called.
        cancelPending();
        if (currentCustomer != null) {
            ThreadPool.NETWORK.execute(new WeixinLogoutTask(this, callback));
        }
    }

    public void reset() {
        ThreadChecker.assertMainThread();
        cancelPending();
        // Customer and credentials are cleared only when a customer exists. setCustomer(null) also
        // notifies listeners.
        if (currentCustomer != null) {
            setCustomer(null);
            setCredentials(null);
        }
    }

    private void initSession() {
        if (currentCustomer != null) {
            long customerId = currentCustomer.getCustomerId();
            String token = getToken();
            ThreadPool.NETWORK.execute(new CustomerFetchTask(this, customerId, token));
        }
    }

    public Customer getCustomer() {
        ThreadChecker.assertMainThread();
        return currentCustomer;
    }

    void setCustomer(Customer customer) {
        // The old value is kept so listeners receive both the old and the new customer.
        Customer oldValue = currentCustomer;
        currentCustomer = customer;
        // update preferences
        AppPreferences.getInstance().setAccountInfo(currentCustomer);
        // notify listeners for customer change
        Notifier.CUSTOMER_NOTIFIER.notifyListeners(new Notifier.CustomerChange(oldValue, currentCustomer));
    }

    // Customer Credential

    public String getToken() {
        StringPair credential = credentials.get();
        // Returns an empty string, not null, when there are no credentials. Callers test with
        // TextUtils.isEmpty.
        return credential == null ? "" : credential.getFirst();
    }

    public String getRefreshToken() {
        StringPair credential = credentials.get();
        return credential == null ? "" : credential.getSecond();
    }

    public void setCredentials(StringPair value) {
        credentials.set(value);
        // update preferences
        AppPreferences.getInstance().setTokenInfo(value);
    }

    /**
     * Only the credentials are cleared. currentCustomer is kept, so isLoggedIn() does not change.
     */
    public void forceLogout() {
        setCredentials(null);
        Notifier.LOGOUT_NOTIFIER.notifyListeners(null);
    }
}
