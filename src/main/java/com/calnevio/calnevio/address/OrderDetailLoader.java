/*
 * Fetches one order's details on a worker thread for the order id held by the owning
 * OrderDetailManager, using the customer id and token captured when the load started. The status
 * and the built Order, or null, go to OrderDetailResultApplier on the main looper, which clears
 * the manager's loading flag.
 */
package com.calnevio.calnevio.address;

import com.calnevio.calnevio.model.Order;
import com.calnevio.calnevio.model.ResultCode;
import com.calnevio.calnevio.network.ApiClient;
import com.calnevio.calnevio.network.response_data.OrderResponseData;

class OrderDetailLoader implements Runnable {

    final OrderDetailManager parent;
    final long customerId;
    final String token;
    final ResultCallback callback;

    OrderDetailLoader(OrderDetailManager parent, long customerId, String token, ResultCallback callback) {
        this.parent = parent;
        this.customerId = customerId;
        this.token = token;
        this.callback = callback;
    }

    @Override
    public void run() {
        int status = ResultCode.ERROR_NETWORK; // -2 network, -1 parse
        Order order = null;
        // step 1 request
        try {
            OrderResponseData response = ApiClient.getApiService().getOrderDetail(customerId, token, parent.orderId).execute().body();
            if (response != null && response.status != null) {
                status = response.status;
                if (status == ResultCode.SUCCESS) {
                    // parse data
                    if (response.data == null) {
                        // Success without data is downgraded, so SUCCESS always arrives with a
                        // non-null Order.
                        status = ResultCode.FAILURE;
                    } else {
                        order = new Order(response.data);
                    }
                }
            } else {
                // A missing body or status counts as FAILURE; only a thrown exception yields
                // ERROR_NETWORK.
                status = ResultCode.FAILURE;
            }
        } catch (Exception e) {
            status = ResultCode.ERROR_NETWORK;
        }
        OrderDetailManager.mainHandler.post(new OrderDetailResultApplier(this, status, order));
    }
}
