/*
 * Envelope whose data is one SkuOptionsDTO.
 */
package com.calnevio.calnevio.network.response_data;

public final class SkuOptionsResponseData extends GeneralResponseData {
    public SkuOptionsDTO data;
}
