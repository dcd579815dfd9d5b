/*
 * Submits the order for the submitter's current checkout on a network thread, then posts the
 * outcome to the main thread. OrderSubmitter.createOrder builds this task after its own checks and
 * sets submitting; AddOrderResultTask later clears it and stores the order id.
 */
package com.calnevio.calnevio.address;

import com.calnevio.calnevio.model.Address;
import com.calnevio.calnevio.model.Checkout;
import com.calnevio.calnevio.model.Offer;
import com.calnevio.calnevio.model.ResultCode;
import com.calnevio.calnevio.network.ApiClient;
import com.calnevio.calnevio.network.request_data.AddOrderOneRequestData;
import com.calnevio.calnevio.network.response_data.LongResponseData;
import com.calnevio.calnevio.util.FormatUtils;

/**
 * 提交订单任务
 */
class AddOrderTask implements Runnable {
    final OrderSubmitter orderSubmitter;
    final Checkout checkout;
    final long customerId;
    final String token;
    final String note;
    final ResultCallback callback;

    AddOrderTask(OrderSubmitter submitter,
                 Checkout checkout,
                 long customerId,
                 String token,
                 String note,
                 ResultCallback listener) {
        this.orderSubmitter = submitter;
        this.checkout = checkout;
        this.customerId = customerId;
        this.token = token;
        this.note = note;
        this.callback = listener;
    }

    @Override
    public void run() {
        int resultCode;
        Long result;

        // Address and coupon come from the checkout captured when createOrder was called, not from
        // any later refresh.
        try {
            // A null address or coupon is sent as a null id.
            final Address addressInfo = checkout.getAddress();
            final Offer couponAdj = checkout.getCouponAdjustment();
            // The quantity and the order total both come from the checkout, and the note is
            // trimmed, so a null note is sent as an empty string.
            final LongResponseData response = ApiClient.getSecureService().addOrder(
                    customerId,
                    token,
                    new AddOrderOneRequestData(checkout.getOrderTotal(),
                            FormatUtils.trimOrEmpty(note),
                            addressInfo == null ? null : addressInfo.getAddressId(),
                            checkout.getFulfillmentOptionId(),
                            couponAdj == null ? null : couponAdj.getOfferId(),
                            checkout.getQuantity(),
                            null,
                            orderSubmitter.sku.getSkuId())).execute().body();
            // A missing body or status counts as FAILURE. Any other status code, such as SOLD_OUT,
            // is passed on to the callback unchanged.
            if (response == null || response.status == null) {
                resultCode = ResultCode.FAILURE;
                result = null;

            } else if ((resultCode = response.status) == ResultCode.SUCCESS) {
                // A SUCCESS status without an order id is turned into FAILURE, so a success result
                // always carries an id.
                if (response.data == null) {
                    resultCode = ResultCode.FAILURE;
                    result = null;
                } else {
                    result = response.data;
                }
            } else {
                result = null;
            }
        } catch (Exception ex) {
            // Any exception, including one thrown while building the request, is reported as
            // ERROR_NETWORK.
            resultCode = ResultCode.ERROR_NETWORK;
            result = null;
        }

        // The result is posted whatever the outcome, because only the result task clears the
        // submitting flag.
        OrderSubmitter.mainHandler.post(new AddOrderResultTask(this, resultCode, result));
    }
}
