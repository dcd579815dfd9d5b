/*
 * Asks the secure service whether the PaymentManager's current charge has been paid, and posts a
 * Boolean to the main handler: true for paid, false for not paid, and null when unknown. The
 * charge id is read from the charge's JSON before the request is made.
 */
package com.calnevio.calnevio.address;

import com.calnevio.calnevio.model.ResultCode;
import com.calnevio.calnevio.network.ApiClient;
import com.calnevio.calnevio.network.response_data.LongResponseData;

import org.json.JSONObject;

final class StatusQueryTask implements Runnable {
    final PaymentManager owner;
    final long customerId;
    final String token;
    final ResultCallback callback;

    StatusQueryTask(PaymentManager owner, long customerId, String token, ResultCallback callback) {
        this.owner = owner;
        this.customerId = customerId;
        this.token = token;
        this.callback = callback;
    }

    @Override
    public void run() {
        int code = ResultCode.FAILURE;
        // -1 stands for unknown; after the range check below, the result is always -1, 0 or 1.
        int result = -1;
        String chargeId = null;

        try {
            JSONObject json = new JSONObject(owner.currentCharge.charge);
            chargeId = json.getString("id");
            LongResponseData responseData = ApiClient.getSecureService()
                    .queryPaymentStatus(customerId, token, owner.currentCharge.orderId, chargeId)
                    .execute().body();
            if (responseData != null && responseData.status != null) {
                code = responseData.status;
                if (code == ResultCode.SUCCESS) {
                    if (responseData.data != null) {
                        result = responseData.data.intValue();
                        // Example: data 2 or -5 becomes -1, which maps to null below.
                        if (Math.abs(result) > 1) {
                            result = -1;
                        }
                    } else {
                        code = ResultCode.FAILURE;
                    }
                }
            } else {
                code = ResultCode.FAILURE;
            }
        } catch (Exception e) {
            // An exception before the charge id is read, such as unparsable charge JSON or no
            // current charge, is reported as SUCCESS with an unknown state; only a failure after
            // the id is read counts as ERROR_NETWORK.
            if (chargeId == null) {
                code = ResultCode.SUCCESS;
                result = -1;
            } else {
                code = ResultCode.ERROR_NETWORK;
            }
        }

        // 1 maps to true, 0 to false and -1 to null; a non-success code also leaves -1, and so
        // null.
        Boolean paid = (result == -1 ? null : result == 1);
        PaymentManager.mainHandler.post(new BooleanCallbackRunnable(this, code, paid));

    }
}
