/*
 * Envelope whose data is one ProductInfoDTO.
 */
package com.calnevio.calnevio.network.response_data;

public final class ProductInfoResponseData extends GeneralResponseData {
    public ProductInfoDTO data;
}
