/*
 * Holds a phone string and a contact string.
 */
package com.calnevio.calnevio.network.response_data;

public final class MobileConfigDTO {
    public String phone;
    public String contactStr;
}
