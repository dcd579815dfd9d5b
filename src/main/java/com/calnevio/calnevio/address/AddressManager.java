/*
 * Keeps the signed-in customer's address list in memory and routes every change to it through
 * background tasks. Each instance operation other than getAddresses first confirms it is on the
 * main thread and refuses the call while busy. It then checks its arguments where it has any and
 * reads the customer and token from AccountManager. Finally it sets busy and hands a task to
 * ThreadPool.NETWORK. That task posts a matching apply task to MAIN_HANDLER, which updates
 * addresses and clears busy, so the list and the flag change only on the main thread. Area models
 * the province, city and district hierarchy.
 */
package com.calnevio.calnevio.address;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.calnevio.calnevio.model.Address;
import com.calnevio.calnevio.model.Customer;
import com.calnevio.calnevio.model.ResultCode;
import com.calnevio.calnevio.network.response_data.AreaNameDTO;
import com.calnevio.calnevio.util.FormatUtils;
import com.calnevio.calnevio.util.Preconditions;
import com.calnevio.calnevio.util.ThreadChecker;
import com.calnevio.calnevio.util.ThreadPool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 这个类用于管理客户的地址信息，必须在主线程中使用。
 */
public final class AddressManager {

    /**
     * Immutable node in the province, city and district hierarchy. Each node keeps its parent, so
     * any node reaches its ancestors through parent links, and serializing a node carries its
     * whole parent chain with it.
     */
    public static final class Area implements Serializable {

        /**
         * 省/直辖市等级。
         */
        public static final int LEVEL_PROVINCE = 1;

        /**
         * 市/直辖市等级。
         */
        public static final int LEVEL_CITY = 2;

        /**
         * 县/区等级。
         */
        public static final int LEVEL_DISTRICT = 3;

        final Area parent;
        final long id;
        final int level;

        private final String name;

        /**
         * Level is one more than the parent's, so a child of a city (level 2) gets 3,
         * LEVEL_DISTRICT, and a node without a parent gets LEVEL_PROVINCE. The id and name go
         * through Preconditions, and AreaListFetchTask catches any exception from this constructor
         * and skips that entry.
         */
        Area(Area parent, AreaNameDTO dto) {
            this.parent = parent;
            this.id = Preconditions.checkPositiveLong(dto.id);
            this.name = Preconditions.checkNotEmpty(dto.name);

            if (this.parent == null) {
                this.level = LEVEL_PROVINCE;
            } else {
                this.level = this.parent.getLevel() + 1;
            }
        }

        /**
         * 获取地区编号。
         * @return 地区编号。
         */
        public long getId() {
            return id;
        }

        /**
         * 获取地区名称。
         * @return 地区名称。
         */
        public String getName() {
            return name;
        }

        /**
         * 获取地区等级。
         * @return LEVEL_PROVINCE、LEVEL_CITY、LEVEL_DISTRICT 之一。
         */
        public int getLevel() {
            return level;
        }

        public Area getParent() {
            return parent;
        }

        @Override
        public String toString() {
            // Names are joined from the top down with no separator, so a district prints as its
            // province, city and own names run together.
            if (parent == null) {
                return name;
            }
            return parent.toString() + name;
        }
    }

    /**
     * Bound to the main looper; background tasks post their apply tasks here so that results are
     * handled on the main thread.
     */
    static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Created once when the class is initialized; getInstance only returns it.
     */
    private static final AddressManager INSTANCE = new AddressManager();

    /**
     * 获取所有地区的列表，必须在主线程中调用。
     * @param parent 父地区；如果需要获取的是省/直辖市，此参数应当为 null。
     * @param callback 用于接收获取结果的回调。
     */
    public static void loadAreas(@Nullable Area parent, ResultCallback<List<Area>> callback) {
        // Area loads use no instance state and never check or set busy, so they may overlap with
        // each other and with address operations.
        ThreadChecker.checkMainThread();
        ThreadPool.NETWORK.execute(new AreaListFetchTask(parent, callback));
    }

    /**
     * 获取 AddressManager 的实例，必须在主线程中调用。
     * @return AddressManager 的实例。
     */
    public static AddressManager getInstance() {
        return INSTANCE;
    }

    /**
     * Set when an operation dispatches its task and cleared by the matching apply task. While it
     * is true, each instance operation except getAddresses fails at once with ERROR_AUTH.
     */
    boolean busy;

    /**
     * Read and written only on the main thread, by getAddresses and the apply tasks; getAddresses
     * returns a copy so callers cannot change it.
     */
    final List<Address> addresses = new ArrayList<>();

    private AddressManager() {
        // nothing to do
    }

    /**
     * 获取客户地址的列表的副本，必须在主线程中使用。
     * @return 客户地址的列表的副本。
     */
    public List<Address> getAddresses() {
        ThreadChecker.checkMainThread();
        return new ArrayList<>(addresses);
    }

    /**
     * 加载客户地址的列表，必须在主线程中使用。
     * @param callback 用于接收加载结果的回调。
     */
    public void loadAddresses(ResultCallback<Void> callback) {
        ThreadChecker.checkMainThread();

        // Only one address operation may run at a time.
        if (busy) {
            if (callback != null) {
                callback.onError(ResultCode.ERROR_AUTH);
            }
            return;
        }

        // The customer id and token are read here on the main thread and passed into the task, so
        // the worker needs nothing from AccountManager.
        Customer customer = AccountManager.getInstance().getCustomer();
        if (customer == null) {
            if (callback != null) {
                callback.onError(ResultCode.ERROR_AUTH);
            }
            return;
        }
        long customerId = customer.getCustomerId();

        String token = AccountManager.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            if (callback != null) {
                callback.onError(ResultCode.ERROR_AUTH);
            }
            return;
        }

        // Set only after every check passes, so an early return never leaves the flag stuck.
        busy = true;
        ThreadPool.NETWORK.execute(new AddressListFetchTask(this, customerId, token, callback));
    }

    /**
     * 增加客户地址，必须在主线程中使用。
     * @param userName 收件人姓名。
     * @param phoneNumber 手机号码。
     * @param postalCode 邮政编码（可选）。
     * @param area 细分到县/区的地区。
     * @param addressDetail 详细地址。
     * @param callback 用于接收增加结果的回调。
     */
    public void addAddress(String userName, String phoneNumber, @Nullable String postalCode,
                           Area area, String addressDetail, ResultCallback<Address> callback) {
        ThreadChecker.checkMainThread();

        if (busy) {
            if (callback != null) {
                callback.onError(ResultCode.ERROR_AUTH);
            }
            return;
        }

        userName = FormatUtils.trimOrEmpty(userName);
        phoneNumber = FormatUtils.trimOrEmpty(phoneNumber);
        postalCode = FormatUtils.trimOrEmpty(postalCode);
        addressDetail = FormatUtils.trimOrEmpty(addressDetail);
        // Name, phone number and detail must be non-empty after trimming. The postal code is
        // trimmed but may be empty, and the area is not checked here.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(phoneNumber) ||
                TextUtils.isEmpty(addressDetail)) {
            if (callback != null) {
                callback.onError(ResultCode.ERROR_STATE);
            }
            return;
        }
        Customer customer = AccountManager.getInstance().getCustomer();
        if (customer == null) {
            if (callback != null) {
                callback.onError(ResultCode.ERROR_AUTH);
            }
            return;
        }
        long customerId = customer.getCustomerId();

        String token = AccountManager.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            if (callback != null) {
                callback.onError(ResultCode.ERROR_AUTH);
            }
            return;
        }

        busy = true;

        // The task receives the trimmed values, not the caller's originals; on success the new
        // address is placed at the front of the list.
        ThreadPool.NETWORK.execute(new AddAddressTask(this, area, customerId, token, addressDetail,
                userName, postalCode, phoneNumber, callback));
    }

    /**
     * 更新客户地址，必须在主线程中使用。
     * @param oldAddress 需要修改的地址。
     * @param userName 收件人姓名。
     * @param phoneNumber 手机号码。
     * @param postalCode 邮政编码（可选）。
     * @param area 细分到县/区的地区。
     * @param addressDetail 详细地址。
     * @param callback 用于接收修改结果的回调。
     */
    public void updateAddress(Address oldAddress, String userName, String phoneNumber,
                              String postalCode, Area area, String addressDetail,
                              ResultCallback<Void> callback) {
        ThreadChecker.checkMainThread();

        if (busy) {
            if (callback != null) {
                callback.onError(ResultCode.ERROR_AUTH);
            }
            return;
        }

        // The task needs the old address's id, so a null one is refused with ERROR_STATE before
        // the field checks.
        if (oldAddress == null) {
            if (callback != null) {
                callback.onError(ResultCode.ERROR_STATE);
            }
            return;
        }

        userName = FormatUtils.trimOrEmpty(userName);
        phoneNumber = FormatUtils.trimOrEmpty(phoneNumber);
        postalCode = FormatUtils.trimOrEmpty(postalCode);
        addressDetail = FormatUtils.trimOrEmpty(addressDetail);
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(phoneNumber) ||
                TextUtils.isEmpty(addressDetail)) {
            if (callback != null) {
                callback.onError(ResultCode.ERROR_STATE);
            }
            return;
        }
        Customer customer = AccountManager.getInstance().getCustomer();
        if (customer == null) {
            if (callback != null) {
                callback.onError(ResultCode.ERROR_AUTH);
            }
            return;
        }
        long customerId = customer.getCustomerId();

        String token = AccountManager.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            if (callback != null) {
                callback.onError(ResultCode.ERROR_AUTH);
            }
            return;
        }

        busy = true;

        // On success the apply task swaps the cached entry with this id for the server's copy,
        // keeping its position.
        ThreadPool.NETWORK.execute(new UpdateAddressTask(this, area, customerId, token, oldAddress,
                addressDetail, userName, postalCode, phoneNumber, callback));
    }

    /**
     * 删除客户地址，必须在主线程中使用。
     * @param address 需要删除的地址。
     * @param callback 用于接收修改结果的回调。
     */
    public void deleteAddress(Address address, ResultCallback<Void> callback) {
        ThreadChecker.checkMainThread();

        if (busy) {
            if (callback != null) {
                callback.onError(ResultCode.ERROR_AUTH);
            }
            return;
        }

        // A null address is refused with ERROR_STATE because its id is needed for the request.
        if (address == null) {
            if (callback != null) {
                callback.onError(ResultCode.ERROR_STATE);
            }
            return;
        }

        Customer customer = AccountManager.getInstance().getCustomer();
        if (customer == null) {
            if (callback != null) {
                callback.onError(ResultCode.ERROR_AUTH);
            }
            return;
        }
        long customerId = customer.getCustomerId();

        String token = AccountManager.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            if (callback != null) {
                callback.onError(ResultCode.ERROR_AUTH);
            }
            return;
        }

        busy = true;

        // On success the apply task removes the cached entry whose id matches.
        ThreadPool.NETWORK.execute(new DeleteAddressTask(this, customerId, token, address, callback));
    }

    /**
     * 设置客户的默认地址，必须在主线程中使用。
     * @param address 需要设置为默认的地址。
     * @param callback 用于接收设置结果的回调。
     */
    public void setDefaultAddress(Address address, ResultCallback<Void> callback) {
        ThreadChecker.checkMainThread();

        if (busy) {
            if (callback != null) {
                callback.onError(ResultCode.ERROR_AUTH);
            }
            return;
        }

        // An address already marked default is refused with ERROR_STATE, so no request is sent for
        // a change that would do nothing.
        if (address == null || address.isDefault()) {
            if (callback != null) {
                callback.onError(ResultCode.ERROR_STATE);
            }
            return;
        }

        Customer customer = AccountManager.getInstance().getCustomer();
        if (customer == null) {
            if (callback != null) {
                callback.onError(ResultCode.ERROR_AUTH);
            }
            return;
        }
        long customerId = customer.getCustomerId();

        String token = AccountManager.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            if (callback != null) {
                callback.onError(ResultCode.ERROR_AUTH);
            }
            return;
        }

        busy = true;

        // On success the apply task clears the default flag on the other cached entries and sets
        // it on this one.
        ThreadPool.NETWORK.execute(new SetDefaultAddressTask(this, customerId, token, address, callback));
    }
}
