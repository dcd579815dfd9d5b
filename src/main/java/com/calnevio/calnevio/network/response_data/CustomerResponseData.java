/*
 * Envelope whose data is a single CustomerDTO.
 */
package com.calnevio.calnevio.network.response_data;

public final class CustomerResponseData extends GeneralResponseData {
    public CustomerDTO data;
}
