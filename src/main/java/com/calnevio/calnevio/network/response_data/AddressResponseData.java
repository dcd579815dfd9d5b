/*
 * Adds a single AddressDTO payload to the status and message inherited from GeneralResponseData.
 */
package com.calnevio.calnevio.network.response_data;

public final class AddressResponseData extends GeneralResponseData {
    public AddressDTO data;
}
