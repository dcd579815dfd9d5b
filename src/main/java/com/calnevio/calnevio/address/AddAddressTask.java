/*
 * Sends a new address to the server on a worker thread and posts the outcome back to the main
 * thread. The chosen area chain is flattened into province, city and district ids, and the request
 * is executed. The response becomes a status code and, on success, an Address. AddAddressApplyTask
 * then applies that result to the manager's list and clears its busy flag.
 */
package com.calnevio.calnevio.address;

import com.calnevio.calnevio.model.Address;
import com.calnevio.calnevio.model.ResultCode;
import com.calnevio.calnevio.network.ApiClient;
import com.calnevio.calnevio.network.request_data.AddAddressRequestData;
import com.calnevio.calnevio.network.response_data.AddressResponseData;

class AddAddressTask implements Runnable {

    final AddressManager owner;
    final AddressManager.Area area;
    final long customerId;
    final String token;
    final String addressDetail;
    final String userName;
    final String postalCode;
    final String phoneNumber;
    final ResultCallback<Address> callback;

    AddAddressTask(AddressManager owner, AddressManager.Area area, long customerId, String token,
                   String addressDetail, String userName, String postalCode, String phoneNumber,
                   ResultCallback<Address> callback) {
        this.owner = owner;
        this.area = area;
        this.customerId = customerId;
        this.token = token;
        this.addressDetail = addressDetail;
        this.userName = userName;
        this.postalCode = postalCode;
        this.phoneNumber = phoneNumber;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Stays null unless the server reports SUCCESS with a data payload.
        Address address = null;
        int statusCode;

        try {
            Long provinceId = null;
            Long cityId = null;
            Long districtId = null;

            // Walks from the given area up through its parents, filling each id slot by the node's
            // level. A district whose chain is city then province fills all three ids, any level
            // the chain lacks stays null in the request, and a null area leaves all three null.
            AddressManager.Area node = area;
            while (node != null) {
                switch (node.level) {
                    case AddressManager.Area.LEVEL_PROVINCE:
                        provinceId = node.id;
                        break;

                    case AddressManager.Area.LEVEL_CITY:
                        cityId = node.id;
                        break;

                    case AddressManager.Area.LEVEL_DISTRICT:
                        districtId = node.id;
                        break;
                }
                node = node.parent;
            }

            AddressResponseData data =
                    ApiClient.getApiService().addAddress(customerId, token, new AddAddressRequestData(
                            addressDetail, districtId, cityId, provinceId, userName, postalCode,
                            phoneNumber)).execute().body();
            // A missing body or status counts as FAILURE. A SUCCESS status without data is
            // downgraded to FAILURE, so the apply step never adds a null address.
            if (data != null && data.status != null) {
                statusCode = data.status;
                if (statusCode == ResultCode.SUCCESS) {
                    if (data.data == null) {
                        statusCode = ResultCode.FAILURE;
                    } else {
                        address = new Address(data.data);
                    }
                }

            } else {
                statusCode = ResultCode.FAILURE;

            }
        } catch (Exception e) {
            // Any exception, whether from the request or from building the Address, is reported as
            // ERROR_NETWORK.
            statusCode = ResultCode.ERROR_NETWORK;
        }

        AddressManager.MAIN_HANDLER.post(new AddAddressApplyTask(this, statusCode, address));
    }
}
