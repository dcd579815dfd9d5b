/*
 * Describes a coupon offer tied to a customerId, with a condition value, a discount value, a begin
 * and end time and an available count.
 */
package com.calnevio.calnevio.network.response_data;

public final class CouponOfferDTO {
    public Long customerId;
    public Long offerId;
    public Long orderConditionValue;
    public Long discountValue;
    public String name;
    public long beginTime;
    public long endTime;
    public Integer availableNum;
}
