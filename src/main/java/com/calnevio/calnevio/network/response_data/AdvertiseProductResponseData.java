/*
 * Wraps an AdvResponseDTO in the common status envelope. The AdvResponseDTO pairs a respTime with
 * the list of AdvertiseProductDTO entries.
 */
package com.calnevio.calnevio.network.response_data;

import java.util.List;

public final class AdvertiseProductResponseData extends GeneralResponseData {
    public AdvResponseDTO data;


    public static final class AdvResponseDTO {
        public Long respTime;
        public List<AdvertiseProductDTO> advList;
    }
}
