/*
 * Describes an offer with an id, a type code, a name and a begin and end time.
 */
package com.calnevio.calnevio.network.response_data;

public final class OfferDTO {

    public Long offerId;
    public Integer offerType;
    public String name;
    public Long beginTime;
    public Long endTime;

    /**
     * Named values for offerType: 1 for a coupon and 2 for free shipping.
     */
    public static final int OFFER_TYPE_COUPON = 1;
    public static final int OFFER_TYPE_SHIPPING_FREE = 2;

}
