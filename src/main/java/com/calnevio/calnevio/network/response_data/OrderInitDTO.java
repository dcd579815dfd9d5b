/*
 * Bundles fulfillment groups, an address, a fulfillment option, separate fulfillment and coupon
 * adjustments, a coupon list, formula text and three nullable totals.
 */
package com.calnevio.calnevio.network.response_data;

import java.util.List;

public final class OrderInitDTO {
    public List<FulfillmentGroupDTO> fgList;
    public AddressDTO address;

    public FulfillmentOptionDTO fulfillmentOption;

    public OrderAdjustmentDTO fulfillmentAdjustment;

    public OrderAdjustmentDTO couponAdjustment;
    public List<CouponOfferDTO> couponList;

    public String formula;
    public Long orderTotal;
    public Long orderSubtotal;
    public Long totalShipping;
}
