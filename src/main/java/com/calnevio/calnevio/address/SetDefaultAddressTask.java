/*
 * Asks the server on a worker thread to make one address the default. Only the status is posted to
 * SetDefaultAddressApplyTask on the main thread.
 */
package com.calnevio.calnevio.address;

import com.calnevio.calnevio.model.Address;
import com.calnevio.calnevio.model.ResultCode;
import com.calnevio.calnevio.network.ApiClient;
import com.calnevio.calnevio.network.response_data.GeneralResponseData;

class SetDefaultAddressTask implements Runnable {

    final AddressManager owner;
    final long customerId;
    final String token;
    final Address address;
    final ResultCallback<Void> callback;

    SetDefaultAddressTask(AddressManager owner, long customerId, String token, Address address,
                          ResultCallback<Void> callback) {
        this.owner = owner;
        this.customerId = customerId;
        this.token = token;
        this.address = address;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Pre-set so that a caught exception, which assigns nothing, reports ERROR_NETWORK.
        int statusCode = ResultCode.ERROR_NETWORK;

        try {
            GeneralResponseData data =
                    ApiClient.getApiService().setDefaultAddress(customerId, token, address.getAddressId())
                            .execute().body();
            // Only the status matters; a missing body or status becomes FAILURE. On success the
            // cached list is adjusted locally instead of being fetched again.
            if (data != null && data.status != null) {
                statusCode = data.status;
            } else {
                statusCode = ResultCode.FAILURE;

            }
        } catch (Exception e) {
            // nothing to do
        }

        AddressManager.MAIN_HANDLER.post(new SetDefaultAddressApplyTask(this, statusCode));
    }
}
