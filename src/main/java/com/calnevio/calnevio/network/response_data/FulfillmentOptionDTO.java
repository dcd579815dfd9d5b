/*
 * Describes one fulfillment option with an id, name, type code and default flag.
 */
package com.calnevio.calnevio.network.response_data;

import com.google.gson.annotations.SerializedName;

public final class FulfillmentOptionDTO {
    public Long fulfillmentOptionId;
    public String name;
    public Integer fulfillmentType;

    /**
     * Gson reads the JSON key default into isDefault, since default is a Java keyword.
     */
    @SerializedName("default")
    public Boolean isDefault;
}
