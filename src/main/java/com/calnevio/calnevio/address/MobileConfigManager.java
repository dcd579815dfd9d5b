/*
 * Process-wide holder of the contact name and phone. The single instance is created when the class
 * initialises; it seeds contactInfo from AppPreferences or a built-in default and immediately
 * starts a three-attempt refresh on ThreadPool.NETWORK. MobileConfigLoader saves a fetched config
 * to preferences, and MobileConfigResultApplier swaps it in on the main thread, so until then
 * getContactInfo returns the cached or default value.
 */
package com.calnevio.calnevio.address;

import android.os.Handler;
import android.os.Looper;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.app.MyApplication;
import com.calnevio.calnevio.network.response_data.MobileConfigDTO;
import com.calnevio.calnevio.storage.AppPreferences;
import com.calnevio.calnevio.util.FormatUtils;
import com.calnevio.calnevio.util.ThreadPool;

public final class MobileConfigManager {

    static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static final MobileConfigManager instance = new MobileConfigManager();

    public static MobileConfigManager getInstance() {
        return instance;
    }

    ContactInfo contactInfo; // own by main thread

    private MobileConfigManager() {
        // Falling back to the default means contactInfo starts out non-null for getContactInfo
        // callers.
        contactInfo = AppPreferences.getInstance().getMobileConfig();
        if (contactInfo == null) {
            contactInfo = ContactInfo.getDefault();
        }
        refreshConfig(3);
    }

    public ContactInfo getContactInfo() {
        return contactInfo;
    }

    private void refreshConfig(int attempts) {
        ThreadPool.NETWORK.execute(new MobileConfigLoader(this, attempts));
    }

    public static final class ContactInfo {
        public static ContactInfo getDefault() {
            return new ContactInfo(MyApplication.getInstance().getString(R.string.order_detail_footer_contact), "4000000000");
        }

        private final String contactName;
        private final String phone;

        private ContactInfo(String contactName, String phone) {
            this.contactName = contactName;
            this.phone = phone;
        }

        /**
         * Both DTO fields pass through FormatUtils.trimOrEmpty before they are stored.
         */
        public ContactInfo(MobileConfigDTO dto) {
            this(FormatUtils.trimOrEmpty(dto.contactStr), FormatUtils.trimOrEmpty(dto.phone));
        }

        public String getContactName() {
            return contactName;
        }

        public String getPhone() {
            return phone;
        }
    }
}
