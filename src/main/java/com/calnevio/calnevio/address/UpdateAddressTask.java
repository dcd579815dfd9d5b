/*
 * Sends edited fields for an existing address to the server on a worker thread. It posts the
 * status and the server's new Address to UpdateAddressApplyTask on the main thread. It reuses
 * AddAddressRequestData and the same area flattening as AddAddressTask, and adds the old address's
 * id to the call.
 */
package com.calnevio.calnevio.address;

import com.calnevio.calnevio.model.Address;
import com.calnevio.calnevio.model.ResultCode;
import com.calnevio.calnevio.network.ApiClient;
import com.calnevio.calnevio.network.request_data.AddAddressRequestData;
import com.calnevio.calnevio.network.response_data.AddressResponseData;

class UpdateAddressTask implements Runnable {

    final AddressManager owner;
    final AddressManager.Area area;
    final long customerId;
    final String token;
    /**
     * The address being edited; only its id is sent, and the apply task uses it to find the cached
     * entry to replace.
     */
    final Address address;
    final String addressDetail;
    final String userName;
    final String postalCode;
    final String phoneNumber;
    final ResultCallback<Void> callback;

    UpdateAddressTask(AddressManager owner, AddressManager.Area area, long customerId,
                      String token, Address address, String addressDetail, String userName,
                      String postalCode, String phoneNumber, ResultCallback<Void> callback) {
        this.owner = owner;
        this.area = area;
        this.customerId = customerId;
        this.token = token;
        this.address = address;
        this.addressDetail = addressDetail;
        this.userName = userName;
        this.postalCode = postalCode;
        this.phoneNumber = phoneNumber;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Null unless the response reports SUCCESS with data.
        Address newAddress = null;
        int statusCode;

        try {
            Long provinceId = null;
            Long cityId = null;
            Long districtId = null;

            // Climbs from the chosen area to the root, storing each node's id in the slot for its
            // level. A district whose chain is city then province fills all three ids, a
            // city-level area leaves districtId null, and a null area leaves all three null.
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
                    ApiClient.getApiService().updateAddress(customerId, token, address.getAddressId(),
                            new AddAddressRequestData(addressDetail, districtId, cityId, provinceId,
                                    userName, postalCode, phoneNumber)).execute().body();
            if (data != null && data.status != null) {
                statusCode = data.status;
                // SUCCESS without data is turned into FAILURE, so the apply task never inserts a
                // null address.
                if (statusCode == ResultCode.SUCCESS) {
                    if (data.data == null) {
                        statusCode = ResultCode.FAILURE;
                    } else {
                        newAddress = new Address(data.data);
                    }
                }

            } else {
                statusCode = ResultCode.FAILURE;

            }
        } catch (Exception e) {
            // Exceptions from the request or from building the Address become ERROR_NETWORK.
            statusCode = ResultCode.ERROR_NETWORK;
        }

        AddressManager.MAIN_HANDLER.post(new UpdateAddressApplyTask(this, statusCode, newAddress));
    }
}
