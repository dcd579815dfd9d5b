/*
 * Process-wide store for small persisted values, split across the global, user and config
 * SharedPreferences files that the constructor opens once. The device ID, first-open flag, base
 * version, splash URL and mobile config JSON live in the global file; account, token and last
 * payment method live in the user file. Every setter writes through apply, so the in-memory value
 * changes at once and the disk write is queued. Most methods are synchronized on the single
 * instance, so readers and writers of the same keys do not interleave.
 */
package com.calnevio.calnevio.storage;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.calnevio.calnevio.address.MobileConfigManager.ContactInfo;
import com.calnevio.calnevio.app.MyApplication;
import com.calnevio.calnevio.model.Customer;
import com.calnevio.calnevio.model.PayMethod;
import com.calnevio.calnevio.model.StringPair;

import java.util.UUID;

public final class AppPreferences {

    private static final String GLOBAL_PREFS_NAME = "global_data";

    private static final String USER_PREFS_NAME = "user_data";

    private static final String CONFIG_PREFS_NAME = "config_data";

    private static final String KEY_DEVICE_ID = "key_device_id";

    private static final String KEY_IS_FIRST_OPEN_APP = "key_is_first_open_app";

    private static final String KEY_BASE_VERSION = "key_base_version";

    private static final String KEY_CURRENT_SPLASH_URL = "key_current_splash_url";

    private static final String KEY_MOBILE_CONFIG = "key_mobile_config";

    private static final String KEY_ACCOUNT_INFO = "key_account_info";

    /**
     * Derived keys share a prefix, e.g. KEY_ACCOUNT_INFO + "_nickname" gives
     * "key_account_info_nickname".
     */
    private static final String KEY_ACCOUNT_INFO_CUSTOMER_ID = KEY_ACCOUNT_INFO + "_customer_id";

    private static final String KEY_ACCOUNT_INFO_NICKNAME = KEY_ACCOUNT_INFO + "_nickname";

    private static final String KEY_ACCOUNT_INFO_AVATAR_URL = KEY_ACCOUNT_INFO + "_avatar_url";

    private static final String KEY_TOKEN_INFO = "key_token_info";

    private static final String KEY_TOKEN_INFO_ACCESS_TOKEN = KEY_TOKEN_INFO + "_access_token";

    private static final String KEY_TOKEN_INFO_REFRESH_TOKEN = KEY_TOKEN_INFO + "_refresh_token";

    private static final String KEY_LAST_SELECTED_PAYMENT_METHOD = "key_last_selected_payment_method";

    /**
     * Created when the class is first used, which needs MyApplication.onCreate to have already set
     * the application instance the constructor reads.
     */
    private static final AppPreferences INSTANCE = new AppPreferences();

    /**
     * Static memory cache of the device ID; once it is filled, getDeviceId returns it without
     * reading preferences.
     */
    private static String deviceId = null;

    public static AppPreferences getInstance() {
        return INSTANCE;
    }

    private final SharedPreferences globalPrefs;

    private final SharedPreferences userPrefs;

    private final SharedPreferences configPrefs;

    private AppPreferences() {
        Application application = MyApplication.getInstance();
        globalPrefs = application.getSharedPreferences(GLOBAL_PREFS_NAME, Context.MODE_PRIVATE);
        userPrefs = application.getSharedPreferences(USER_PREFS_NAME, Context.MODE_PRIVATE);
        configPrefs = application.getSharedPreferences(CONFIG_PREFS_NAME, Context.MODE_PRIVATE);
    }

    public synchronized String getDeviceId() {
        // Lookup order is memory, then the global file, then a fresh random UUID that gets saved,
        // so the same ID comes back across launches until the app's data is cleared.
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        // Read saved device ID
        String savedDeviceId = globalPrefs.getString(KEY_DEVICE_ID, null);

        // Generate a device ID if it is invalid
        if (TextUtils.isEmpty(savedDeviceId)) {
            savedDeviceId = UUID.randomUUID().toString().trim();
            globalPrefs.edit().putString(KEY_DEVICE_ID, savedDeviceId).apply();
        }

        // Save the device ID to memory cache
        deviceId = savedDeviceId;

        return deviceId;
    }

    /**
     * Defaults to true when the key was never written, so a fresh install reads as a first open
     * until setNotFirstOpenApp runs.
     */
    public synchronized boolean isFirstOpenApp() {
        return globalPrefs.getBoolean(KEY_IS_FIRST_OPEN_APP, true);
    }

    public synchronized void setNotFirstOpenApp() {
        globalPrefs.edit().putBoolean(KEY_IS_FIRST_OPEN_APP, false).apply();
    }

    public synchronized int getBaseVersion() {
        // Integer.MIN_VALUE marks that no base version has been saved yet, so any real version
        // compares greater.
        return globalPrefs.getInt(KEY_BASE_VERSION, Integer.MIN_VALUE);
    }

    public synchronized void setBaseVersion(int version) {
        globalPrefs.edit().putInt(KEY_BASE_VERSION, version).apply();
    }

    public synchronized String getCurrentSplashUrl() {
        // Returns an empty string, not null, when no splash URL has been saved.
        return globalPrefs.getString(KEY_CURRENT_SPLASH_URL, "");
    }

    public void setCurrentSplashUrl(@NonNull String currentSplashUrl) {
        globalPrefs.edit().putString(KEY_CURRENT_SPLASH_URL, currentSplashUrl).apply();
    }

    @Nullable
    public synchronized ContactInfo getMobileConfig() {
        // Read the saved JSON string
        String contactInfoJson = globalPrefs.getString(KEY_MOBILE_CONFIG, "");

        // Try to covert to a ContactInfo object
        ContactInfo contactInfo = null;
        // An empty string means no config, and unparsable JSON is swallowed, so both cases return
        // null.
        if (!TextUtils.isEmpty(contactInfoJson)) {
            try {
                contactInfo = new Gson()
                        .fromJson(contactInfoJson, ContactInfo.class);
            } catch (Exception ignored) {
            }
        }
        return contactInfo;
    }

    public synchronized void setMobileConfig(@Nullable ContactInfo mobileConfig) {
        SharedPreferences.Editor editor = globalPrefs.edit();
        if (mobileConfig == null) {
            // Storing an empty string for null makes getMobileConfig return null afterwards.
            editor.putString(KEY_MOBILE_CONFIG, "");
        } else {
            editor.putString(KEY_MOBILE_CONFIG,
                    new Gson().toJson(mobileConfig));
        }
        editor.apply();
    }

    @Nullable
    public synchronized Customer getAccountInfo() {

        Customer customer = null;
        try {
            // Missing keys fall back to -1 and empty strings, so this returns a Customer even when
            // nothing was saved; it returns null only if the constructor throws.
            customer = new Customer(userPrefs.getLong(KEY_ACCOUNT_INFO_CUSTOMER_ID, -1),
                    userPrefs.getString(KEY_ACCOUNT_INFO_NICKNAME, ""),
                    userPrefs.getString(KEY_ACCOUNT_INFO_AVATAR_URL, ""));
        } catch (Exception ignored) {
        }

        return customer;
    }

    public synchronized void setAccountInfo(@Nullable Customer customer) {

        SharedPreferences.Editor editor = userPrefs.edit();
        if (customer == null) {
            // Clearing writes the same defaults the getter uses, so a cleared account reads back
            // as id -1 with an empty nickname and avatar URL.
            editor.putLong(KEY_ACCOUNT_INFO_CUSTOMER_ID, -1);
            editor.putString(KEY_ACCOUNT_INFO_NICKNAME, "");
            editor.putString(KEY_ACCOUNT_INFO_AVATAR_URL, "");
        } else {
            editor.putLong(KEY_ACCOUNT_INFO_CUSTOMER_ID, customer.getCustomerId());
            editor.putString(KEY_ACCOUNT_INFO_NICKNAME, customer.getNickname());
            editor.putString(KEY_ACCOUNT_INFO_AVATAR_URL, customer.getAvatarUrl());
        }

        editor.apply();
    }

    @Nullable
    public synchronized StringPair getTokenInfo() {

        StringPair tokenInfo = null;
        try {
            // Unset tokens read as empty strings, so the pair is non-null unless the StringPair
            // constructor throws.
            tokenInfo = new StringPair(userPrefs.getString(KEY_TOKEN_INFO_ACCESS_TOKEN, ""),
                    userPrefs.getString(KEY_TOKEN_INFO_REFRESH_TOKEN, ""));
        } catch (Exception ignored) {
        }

        return tokenInfo;
    }

    public synchronized void setTokenInfo(@Nullable StringPair tokenInfo) {
        SharedPreferences.Editor editor = userPrefs.edit();
        if (tokenInfo == null) {
            // Null sets both tokens to empty strings instead of removing the keys.
            editor.putString(KEY_TOKEN_INFO_ACCESS_TOKEN, "");
            editor.putString(KEY_TOKEN_INFO_REFRESH_TOKEN, "");
        } else {
            editor.putString(KEY_TOKEN_INFO_ACCESS_TOKEN, tokenInfo.getFirst());
            editor.putString(KEY_TOKEN_INFO_REFRESH_TOKEN, tokenInfo.getSecond());
        }
        editor.apply();
    }

    @Nullable
    public synchronized PayMethod getLastSelectedPaymentMethod() {
        // With nothing stored, the default is PayMethod.WeiXinPay's value, so fromValue receives
        // that method's value.
        return PayMethod.fromValue(
                userPrefs.getInt(KEY_LAST_SELECTED_PAYMENT_METHOD, PayMethod.WeiXinPay.getValue())
        );
    }

    public synchronized void setLastSelectedPaymentMethod(@Nullable PayMethod paymentMethod) {
        SharedPreferences.Editor editor = userPrefs.edit();
        if (paymentMethod == null) {
            // Null is stored as 0, and PayMethod.fromValue decides what that reads back as.
            editor.putInt(KEY_LAST_SELECTED_PAYMENT_METHOD, 0);
        } else {
            editor.putInt(KEY_LAST_SELECTED_PAYMENT_METHOD, paymentMethod.getValue());
        }
        editor.apply();
    }
}
