/*
 * Fetches the next page of orders for one filter on a worker thread, asking for 10 items from the
 * offset snapshot taken when loadMore was called. Items that convert become OrderSummary entries.
 * The status, the server's next offset and the list go to OrderListLoadMoreApplier on the main
 * looper, which appends them to the same FilterState.
 */
package com.calnevio.calnevio.address;

import com.calnevio.calnevio.model.OrderSummary;
import com.calnevio.calnevio.model.ResultCode;
import com.calnevio.calnevio.network.ApiClient;
import com.calnevio.calnevio.network.response_data.CanLoadMoreResponseData;
import com.calnevio.calnevio.network.response_data.OrderDTO;

import java.util.ArrayList;
import java.util.List;

class OrderListLoadMoreTask implements Runnable {
    final OrderListManager parent;
    final long customerId;
    final String token;
    final OrderListManager.FilterState filterState;
    /**
     * Copied from filterState.offset at launch, so run never reads the field that the main thread
     * later updates.
     */
    final long offset;
    final ResultCallback callback;


    OrderListLoadMoreTask(OrderListManager parent, long customerId, String token, OrderListManager.FilterState filterState, long offset, ResultCallback callback) {
        this.parent = parent;
        this.customerId = customerId;
        this.token = token;
        this.filterState = filterState;
        this.offset = offset;
        this.callback = callback;
    }

    @Override
    public void run() {
        int status = ResultCode.ERROR_NETWORK; // -2 network, -1 parse
        final List<OrderSummary> orders = new ArrayList<>();
        // Only used when the status is SUCCESS; failures leave it at 0, and the applier ignores
        // it.
        long nextOffset = 0L;
        // step 1 request
        try {
            final CanLoadMoreResponseData<OrderDTO> response = ApiClient.getApiService().getOrders(customerId, token, filterState.filterCode, offset, 10).execute().body();
            if (response != null && response.status != null) {
                status = response.status;
                if (status == ResultCode.SUCCESS) {
                    if (response.data == null) {
                        status = ResultCode.FAILURE;
                    } else {
                        nextOffset = response.data.nextOffset;
                        if (response.data.list != null) {
                            // parse orders
                            for (OrderDTO item : response.data.list) {
                                // An item that fails to convert is dropped on its own and the rest
                                // of the page is kept, so the list can hold fewer entries than the
                                // server sent.
                                try {
                                    orders.add(new OrderSummary(item));
                                } catch (Exception ignore) {
                                }
                            }
                        }
                    }
                }
            } else {
                status = ResultCode.FAILURE;
            }
        } catch (Exception e) {
            status = ResultCode.ERROR_NETWORK;
        }
        OrderListManager.mainHandler.post(new OrderListLoadMoreApplier(this, status, nextOffset, orders));
    }
}
