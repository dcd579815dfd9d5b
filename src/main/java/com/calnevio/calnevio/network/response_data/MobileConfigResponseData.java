/*
 * Envelope whose data is one MobileConfigDTO.
 */
package com.calnevio.calnevio.network.response_data;

public final class MobileConfigResponseData extends GeneralResponseData {
    public MobileConfigDTO data;
}
