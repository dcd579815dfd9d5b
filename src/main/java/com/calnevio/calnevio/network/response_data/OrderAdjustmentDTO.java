/*
 * Links an adjustment value to an order id and to its OfferDTO.
 */
package com.calnevio.calnevio.network.response_data;

public final class OrderAdjustmentDTO {
    public Long orderAdjustmentId;
    public Long orderId;
    public Long adjustmentValue;

    public OfferDTO offer;
}
