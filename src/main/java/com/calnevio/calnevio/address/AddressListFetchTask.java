/*
 * Fetches the customer's addresses on a worker thread and posts the status and parsed list to
 * AddressListApplyTask on the main thread. Entries that fail to convert are dropped one by one, so
 * a partly bad list still succeeds.
 */
package com.calnevio.calnevio.address;

import com.calnevio.calnevio.model.Address;
import com.calnevio.calnevio.model.ResultCode;
import com.calnevio.calnevio.network.ApiClient;
import com.calnevio.calnevio.network.response_data.AddressDTO;
import com.calnevio.calnevio.network.response_data.ListResponseData;

import java.util.ArrayList;
import java.util.List;

/**
 * 这个类用于获取客户地址的列表。
 */
class AddressListFetchTask implements Runnable {

    final AddressManager owner;
    final long customerId;
    final String token;
    final ResultCallback<Void> callback;

    AddressListFetchTask(AddressManager owner, long customerId, String token,
                         ResultCallback<Void> callback) {
        this.owner = owner;
        this.customerId = customerId;
        this.token = token;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Starts empty and is posted even on failure; the apply step only reads it on SUCCESS.
        List<Address> addresses = new ArrayList<>();
        int statusCode;

        try {
            ListResponseData<AddressDTO> data = ApiClient.getApiService().getAddresses(customerId,
                    token).execute().body();
            if (data != null && data.status != null) {
                statusCode = data.status;
                if (statusCode == ResultCode.SUCCESS) {
                    // A SUCCESS status with no list is downgraded to FAILURE, so a missing list
                    // never clears the cached addresses.
                    if (data.data == null) {
                        statusCode = ResultCode.FAILURE;
                    } else {
                        for (AddressDTO dto : data.data) {
                            try {
                                addresses.add(new Address(dto));
                                // OK to ignore a malformed entry.
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            } else {
                statusCode = ResultCode.FAILURE;
            }
        } catch (Exception e) {
            // An exception from the request or from handling the response is reported as
            // ERROR_NETWORK.
            statusCode = ResultCode.ERROR_NETWORK;
        }

        AddressManager.MAIN_HANDLER.post(new AddressListApplyTask(this, statusCode, addresses));
    }
}
