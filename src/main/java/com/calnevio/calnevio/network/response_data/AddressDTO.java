/*
 * Describes one address record. Every field is a reference type, so any of them may be null.
 */
package com.calnevio.calnevio.network.response_data;

import com.google.gson.annotations.SerializedName;

public final class AddressDTO {
    public Long addressId;
    public String userName;
    public String addressDetail;
    public String postalCode;
    public String phoneNumber;
    public String description;

    /**
     * The JSON key is default, which is a Java keyword, so Gson maps it onto isDefault through
     * this annotation.
     */
    @SerializedName("default")
    public Boolean isDefault;
}
