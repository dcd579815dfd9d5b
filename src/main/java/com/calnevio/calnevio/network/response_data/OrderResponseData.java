/*
 * Envelope whose data is one OrderDTO.
 */
package com.calnevio.calnevio.network.response_data;

public final class OrderResponseData extends GeneralResponseData {
    public OrderDTO data;
}
