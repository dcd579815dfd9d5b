/*
 * Pairs a respTime with the list of CouponOfferDTO offers.
 */
package com.calnevio.calnevio.network.response_data;

import java.util.List;

public final class CustomerCouponsDTO {
    public Long respTime;
    public List<CouponOfferDTO> offerList;
}
