/*
 * Envelope whose data is one OrderInitDTO.
 */
package com.calnevio.calnevio.network.response_data;

public final class OrderInitResponseData extends GeneralResponseData {
    public OrderInitDTO data;
}
