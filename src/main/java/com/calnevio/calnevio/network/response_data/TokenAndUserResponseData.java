/*
 * Envelope whose data is one TokenAndUserDTO.
 */
package com.calnevio.calnevio.network.response_data;

public final class TokenAndUserResponseData extends GeneralResponseData {
    public TokenAndUserDTO data;
}
