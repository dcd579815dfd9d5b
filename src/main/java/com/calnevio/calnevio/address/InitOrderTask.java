/*
 * Requests a new checkout for the submitter's sku and quantity on a network thread, then posts the
 * result to the main thread. OrderSubmitter.initOrder sets submitting before it queues this task,
 * and InitOrderResultTask clears it.
 */
package com.calnevio.calnevio.address;

import com.calnevio.calnevio.model.Checkout;
import com.calnevio.calnevio.model.ResultCode;
import com.calnevio.calnevio.network.ApiClient;
import com.calnevio.calnevio.network.request_data.CheckoutOneRequestData;
import com.calnevio.calnevio.network.response_data.OrderInitResponseData;

/**
 * 订单初始化任务
 */
class InitOrderTask implements Runnable {
    final OrderSubmitter orderSubmitter;
    final long customerId;
    final String token;
    final int quantity;
    final ResultCallback callback;

    InitOrderTask(OrderSubmitter submitter,
                  long customerId,
                  String token,
                  int count,
                  ResultCallback listener) {
        this.orderSubmitter = submitter;
        this.customerId = customerId;
        this.token = token;
        this.quantity = count;
        this.callback = listener;
    }

    @Override
    public void run() {
        int resultCode;
        Checkout result;

        try {
            // Only the quantity and the sku id are sent. No address or coupon is sent at this
            // stage.
            final OrderInitResponseData response = ApiClient.getSecureService().initOrder(
                    customerId,
                    token,
                    new CheckoutOneRequestData(quantity,
                            null,
                            orderSubmitter.sku.getSkuId())).execute().body();
            // A missing body or status is reported as FAILURE. A non-success status is passed
            // through as it is.
            if (response == null || response.status == null) {
                resultCode = ResultCode.FAILURE;
                result = null;

            } else if ((resultCode = response.status) == ResultCode.SUCCESS) {
                // A SUCCESS status without data becomes FAILURE, so on success the checkout is
                // never null.
                if (response.data == null) {
                    result = null;
                    resultCode = ResultCode.FAILURE;
                } else {
                    // The Checkout is built inside the try, so an exception thrown while building
                    // it is reported as ERROR_NETWORK.
                    result = new Checkout(response.data);
                }
            } else {
                result = null;
            }
        } catch (Exception ex) {
            result = null;
            resultCode = ResultCode.ERROR_NETWORK;
        }

        // The result is always posted, because only the result task resets submitting.
        OrderSubmitter.mainHandler.post(new InitOrderResultTask(this, resultCode, result));
    }
}
