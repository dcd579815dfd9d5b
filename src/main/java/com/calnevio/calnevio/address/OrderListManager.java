/*
 * Keeps a paged order list for each order-status filter. Each FilterState holds the loaded orders,
 * the next offset and a loading flag, and currentFilter chooses which one the getters, refresh and
 * loadMore use. refresh runs OrderListRefresher to replace a filter's list with a first page, and
 * loadMore runs OrderListLoadMoreTask to append from the stored offset. Both tasks post their
 * results to appliers on the main looper, and every public method checks that it is on the main
 * thread.
 */
package com.calnevio.calnevio.address;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.calnevio.calnevio.model.Customer;
import com.calnevio.calnevio.model.OrderStatus;
import com.calnevio.calnevio.model.OrderSummary;
import com.calnevio.calnevio.model.ResultCode;
import com.calnevio.calnevio.util.ThreadChecker;
import com.calnevio.calnevio.util.ThreadPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class OrderListManager {

    static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by status, so a type passed twice to the constructor keeps only the later FilterState.
     */
    private final Map<OrderStatus, FilterState> filterStates = new HashMap<>(5);
    private FilterState currentFilter;

    /**
     * Must run on the main thread because it ends in setFilter. The first type becomes the current
     * filter, and an empty argument list fails at allowedFilterTypes[0].
     */
    public OrderListManager(OrderStatus... allowedFilterTypes) {
        for (OrderStatus type : allowedFilterTypes) {
            filterStates.put(type, new FilterState(type));
        }
        setFilter(allowedFilterTypes[0]);
    }

    public OrderStatus getFilter() {
        ThreadChecker.checkMainThread();
        return currentFilter.filterType;
    }

    public void setFilter(OrderStatus filter) {
        ThreadChecker.checkMainThread();
        final FilterState newState = filterStates.get(filter);
        if (newState == null) {
            throw new IllegalArgumentException("you should register filter in constructor");
        }
        currentFilter = newState;
    }

    public boolean hasMore() {
        ThreadChecker.checkMainThread();
        // A fresh FilterState has offset 0, so this is true before the first load; a negative
        // offset from the server reads as no more pages.
        return currentFilter.offset >= 0;
    }

    public boolean isLoading() {
        ThreadChecker.checkMainThread();
        return currentFilter.loading;
    }

    public void refresh(final ResultCallback<Void> callback) {
        ThreadChecker.checkMainThread();
        final FilterState filterState = currentFilter;
        // The loading flag is kept per filter, so filter A being refreshed does not block a
        // request on filter B. Every rejection below reports ERROR_AUTH synchronously.
        if (filterState.loading) {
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

        filterState.loading = true;
        ThreadPool.NETWORK.execute(new OrderListRefresher(this, customerId, token, filterState, callback));
    }

    public void loadMore(final ResultCallback<Void> callback) {
        ThreadChecker.checkMainThread();
        final FilterState filterState = currentFilter;
        if (filterState.loading) {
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

        filterState.loading = true;
        final long offset = filterState.offset;
        ThreadPool.NETWORK.execute(new OrderListLoadMoreTask(this, customerId, token, filterState, offset, callback));
    }

    public List<OrderSummary> getOrders() {
        ThreadChecker.checkMainThread();
        // Returns a copy, so callers cannot change the stored list and do not see later appends.
        return new ArrayList<>(currentFilter.orders);
    }

    static final class FilterState {
        private final OrderStatus filterType;
        /**
         * Computed once from the filter type; it is null when the type is null, and that value is
         * passed to the request as the filter.
         */
        final Integer filterCode;
        final List<OrderSummary> orders = new ArrayList<>();
        long offset = 0L;
        boolean loading = false;

        public FilterState(OrderStatus filterType) {
            this.filterType = filterType;
            filterCode = filterType == null ? null : filterType.getValue();
        }
    }
}
