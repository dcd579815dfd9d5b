/*
 * Holds a customer's id, nickname and avatar URL, each of which may be null.
 */
package com.calnevio.calnevio.network.response_data;

public final class CustomerDTO {
    public Long customerId;
    public String nickname;
    public String avatarUrl;
}
