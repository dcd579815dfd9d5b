/*
 * Pairs a numeric area id with a name. Both may be null.
 */
package com.calnevio.calnevio.network.response_data;

public final class AreaNameDTO {
    public Long id;
    public String name;

}
