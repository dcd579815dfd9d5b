/*
 * Holds a refresh token, an access token and a CustomerDTO.
 */
package com.calnevio.calnevio.network.response_data;

public final class TokenAndUserDTO {
    public String refreshToken;
    public String accessToken;
    public CustomerDTO customer;
}
