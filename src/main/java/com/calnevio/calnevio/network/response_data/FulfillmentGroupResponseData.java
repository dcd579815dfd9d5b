/*
 * Envelope whose data is a single FulfillmentGroupDTO.
 */
package com.calnevio.calnevio.network.response_data;

public final class FulfillmentGroupResponseData extends GeneralResponseData {
    public FulfillmentGroupDTO data;
}
