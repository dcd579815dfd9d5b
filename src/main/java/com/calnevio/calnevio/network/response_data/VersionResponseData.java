/*
 * Envelope whose data is one VersionDTO.
 */
package com.calnevio.calnevio.network.response_data;

public final class VersionResponseData extends GeneralResponseData {
    public VersionDTO data;
}
