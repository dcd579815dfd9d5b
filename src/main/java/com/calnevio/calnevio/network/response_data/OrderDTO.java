/*
 * Describes an order with its status, fulfillment groups, fulfillment option, address,
 * adjustments, formula text, totals, order number, personal message and timestamps.
 */
package com.calnevio.calnevio.network.response_data;

import java.util.List;

public final class OrderDTO {
    public Long orderId;
    public int orderStatus;

    public List<FulfillmentGroupDTO> fgList;
    public FulfillmentOptionDTO fulfillmentOption;
    public AddressDTO address;
    public List<OrderAdjustmentDTO> adjustments;
    public String formula;

    /**
     * These three totals are primitives and read 0 when never assigned, unlike the boxed totals in
     * OrderInitDTO.
     */
    public long orderTotal;
    public long orderSubtotal;
    public long totalShipping;
    public String orderNumber;

    public String personalMessage;

    public Long updateTime;
    public Long createTime;
}
