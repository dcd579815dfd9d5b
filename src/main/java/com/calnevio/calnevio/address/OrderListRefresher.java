/*
 * Reloads the first page of orders for one filter on a worker thread, requesting 20 items with a
 * null offset. Items that convert become OrderSummary entries. The status, the server's next
 * offset and the list are posted to OrderListRefreshApplier on the main looper, which replaces the
 * filter's list with them.
 */
package com.calnevio.calnevio.address;

import com.calnevio.calnevio.model.OrderSummary;
import com.calnevio.calnevio.model.ResultCode;
import com.calnevio.calnevio.network.ApiClient;
import com.calnevio.calnevio.network.response_data.CanLoadMoreResponseData;
import com.calnevio.calnevio.network.response_data.OrderDTO;

import java.util.ArrayList;
import java.util.List;

class OrderListRefresher implements Runnable {

    final OrderListManager parent;
    final long customerId;
    final String token;
    final OrderListManager.FilterState filterState;
    final ResultCallback callback;

    OrderListRefresher(OrderListManager parent, long customerId, String token, OrderListManager.FilterState filterState, ResultCallback callback) {
        this.parent = parent;
        this.customerId = customerId;
        this.token = token;
        this.filterState = filterState;
        this.callback = callback;
    }

    @Override
    public void run() {
        int status = ResultCode.ERROR_NETWORK; // -2 network, -1 parse
        final List<OrderSummary> orders = new ArrayList<>();
        // Stays 0 unless a successful response supplies one; the applier reads it only on SUCCESS.
        long nextOffset = 0L;
        // step 1 request
        try {
            // The first page holds 20 items while load-more pages hold 10, so later offsets come
            // from the server's nextOffset rather than from counting items.
            final CanLoadMoreResponseData<OrderDTO> response = ApiClient.getApiService().getOrders(customerId, token, filterState.filterCode, null, 20).execute().body();
            if (response != null && response.status != null) {
                status = response.status;
                if (status == ResultCode.SUCCESS) {
                    // parse data
                    if (response.data == null) {
                        status = ResultCode.FAILURE;
                    } else {
                        nextOffset = response.data.nextOffset;
                        if (response.data.list != null) {
                            for (OrderDTO item : response.data.list) {
                                try {
                                    orders.add(new OrderSummary(item));
                                } catch (Exception ignore) {
                                }
                            }
                        }
                    }
                }
            } else {
                // A null body or status is FAILURE, while a thrown exception is ERROR_NETWORK.
                status = ResultCode.FAILURE;
            }
        } catch (Exception e) {
            status = ResultCode.ERROR_NETWORK;
        }
        OrderListManager.mainHandler.post(new OrderListRefreshApplier(this, status, nextOffset, orders));
    }
}
