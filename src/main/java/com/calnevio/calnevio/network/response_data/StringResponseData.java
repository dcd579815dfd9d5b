/*
 * Envelope whose data is a single String.
 */
package com.calnevio.calnevio.network.response_data;

public final class StringResponseData extends GeneralResponseData {
    public String data;
}
