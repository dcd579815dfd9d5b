/*
 * Requests the checkout again on a network thread with a given quantity, address and coupon, then
 * posts the result to the main thread no sooner than OrderSubmitter.MIN_DELAY_MS after it started.
 * OrderSubmitter sets submitting before it queues this task, and RefreshOrderResultTask clears it.
 */
package com.calnevio.calnevio.address;

import android.os.SystemClock;

import com.calnevio.calnevio.model.Address;
import com.calnevio.calnevio.model.Checkout;
import com.calnevio.calnevio.model.Offer;
import com.calnevio.calnevio.model.ResultCode;
import com.calnevio.calnevio.network.ApiClient;
import com.calnevio.calnevio.network.request_data.RefreshOrderOneRequestData;
import com.calnevio.calnevio.network.response_data.OrderInitResponseData;

/**
 * 刷新订单任务
 */
class RefreshOrderTask implements Runnable {
    final OrderSubmitter orderSubmitter;
    final long customerId;
    final String token;
    final Address address;
    final Checkout checkout;
    final Offer offer;
    final int quantity;
    final ResultCallback callback;

    RefreshOrderTask(OrderSubmitter submitter,
                     long customerId,
                     String token,
                     Address addressInfo,
                     Checkout checkout,
                     Offer couponAdj,
                     int count,
                     ResultCallback listener) {
        this.orderSubmitter = submitter;
        this.customerId = customerId;
        this.token = token;
        this.address = addressInfo;
        // This checkout is only read for its fulfillment option id. The address, coupon and
        // quantity come from the other fields.
        this.checkout = checkout;
        this.offer = couponAdj;
        this.quantity = count;
        this.callback = listener;
    }

    @Override
    public void run() {
        Checkout result;
        int resultCode;

        // The start time uses elapsed realtime, so changes to the wall clock don't affect the
        // minimum delay.
        final long startTime = SystemClock.elapsedRealtime();
        try {
            final OrderInitResponseData response = ApiClient.getSecureService().refreshOrder(
                    customerId,
                    token,
                    new RefreshOrderOneRequestData(address == null ? null : address.getAddressId(),
                            checkout.getFulfillmentOptionId(),
                            offer == null ? null : offer.getOfferId(),
                            quantity,
                            null,
                            orderSubmitter.sku.getSkuId())).execute().body();
            // A missing body or status becomes FAILURE. Any other non-success status is passed on
            // unchanged.
            if (response == null || response.status == null) {
                resultCode = ResultCode.FAILURE;
                result = null;

            } else if ((resultCode = response.status) == ResultCode.SUCCESS) {
                // A SUCCESS status without data becomes FAILURE, so the stored checkout is never
                // replaced with null.
                if (response.data == null) {
                    result = null;
                    resultCode = ResultCode.FAILURE;
                } else {
                    result = new Checkout(response.data);
                }
            } else {
                result = null;
            }
        } catch (Exception ex) {
            resultCode = ResultCode.ERROR_NETWORK;
            result = null;
        }

        final long now = SystemClock.elapsedRealtime();
        // For example, if the call took 650 ms, wait is 500 minus 650, which is negative, so there
        // is no sleep. If it took 200 ms, the thread sleeps 300 ms. Failures are delayed the same
        // way.
        final long wait = OrderSubmitter.MIN_DELAY_MS - (now - startTime);
        if (wait > 0) {
            try {
                // An interrupted sleep is ignored, and the result is still posted.
                Thread.sleep(wait);
            } catch (Exception ex) {
            }
        }

        // The result is always posted, because only the result task clears submitting.
        OrderSubmitter.mainHandler.post(new RefreshOrderResultTask(this, resultCode, result));
    }
}
