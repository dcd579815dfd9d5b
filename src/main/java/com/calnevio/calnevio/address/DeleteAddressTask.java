/*
 * Asks the server on a worker thread to delete one address by id. Only the resulting status is
 * posted to DeleteAddressApplyTask on the main thread.
 */
package com.calnevio.calnevio.address;

import com.calnevio.calnevio.model.Address;
import com.calnevio.calnevio.model.ResultCode;
import com.calnevio.calnevio.network.ApiClient;
import com.calnevio.calnevio.network.response_data.GeneralResponseData;

class DeleteAddressTask implements Runnable {

    final AddressManager owner;
    final long customerId;
    final String token;
    final Address address;
    final ResultCallback<Void> callback;

    DeleteAddressTask(AddressManager owner, long customerId, String token, Address address,
                      ResultCallback<Void> callback) {
        this.owner = owner;
        this.customerId = customerId;
        this.token = token;
        this.address = address;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Pre-set so that an exception, which is caught without assigning a status, is reported as
        // ERROR_NETWORK.
        int statusCode = ResultCode.ERROR_NETWORK;

        try {
            // The id comes from the Address captured when the operation was dispatched.
            GeneralResponseData data =
                    ApiClient.getApiService().deleteAddress(customerId, token, address.getAddressId())
                            .execute().body();
            // Only the status is read; a missing body or status becomes FAILURE.
            if (data != null && data.status != null) {
                statusCode = data.status;
            } else {
                statusCode = ResultCode.FAILURE;

            }
        } catch (Exception e) {
            // nothing to do
        }

        AddressManager.MAIN_HANDLER.post(new DeleteAddressApplyTask(this, statusCode));
    }
}
