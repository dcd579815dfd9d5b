/*
 * Asks the server, through the secure service, for a payment charge for one order and pay method
 * on a worker thread. The returned string becomes a PaymentCharge. The status and the charge,
 * which is null unless the request succeeded, are posted to PaymentManager.mainHandler in a
 * ChargeResultRunnable.
 */
package com.calnevio.calnevio.address;

import com.calnevio.calnevio.model.PayMethod;
import com.calnevio.calnevio.model.ResultCode;
import com.calnevio.calnevio.network.ApiClient;
import com.calnevio.calnevio.network.request_data.PayoffRequestData;
import com.calnevio.calnevio.network.response_data.StringResponseData;

class PaymentRequestTask implements Runnable {
    final PaymentManager parent;
    final long customerId;
    final String token;
    final long orderId;
    final PayMethod payMethod;
    final ResultCallback callback;

    PaymentRequestTask(PaymentManager parent, long customerId, String token, long orderId, PayMethod payMethod, ResultCallback callback) {
        this.parent = parent;
        this.customerId = customerId;
        this.token = token;
        this.orderId = orderId;
        this.payMethod = payMethod;
        this.callback = callback;
    }

    @Override
    public void run() {
        int status = ResultCode.FAILURE;
        PaymentManager.PaymentCharge charge = null;
        // step 1 request
        try {
            // Sends the pay method's getValue code rather than the enum itself.
            final PayoffRequestData requestData = new PayoffRequestData(orderId, payMethod.getValue());
            final StringResponseData response = ApiClient.getSecureService().payoff(customerId, token, requestData).execute().body();
            if (response != null && response.status != null) {
                status = response.status;
                if (status == ResultCode.SUCCESS) {
                    if (response.data == null) {
                        status = ResultCode.FAILURE;
                    } else {
                        // An exception from the PaymentCharge constructor is caught below and also
                        // ends as FAILURE.
                        charge = new PaymentManager.PaymentCharge(orderId, response.data);
                    }
                }
            }
        } catch (Exception e) {
            // Unlike the loaders, exceptions here report FAILURE rather than ERROR_NETWORK.
            status = ResultCode.FAILURE;
        }
        // step 2 handle
        PaymentManager.mainHandler.post(new ChargeResultRunnable(this, status, charge));
    }
}
