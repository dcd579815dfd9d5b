/*
 * Envelope whose data is a single Long that may be null.
 */
package com.calnevio.calnevio.network.response_data;

public final class LongResponseData extends GeneralResponseData {
    public Long data;
}
