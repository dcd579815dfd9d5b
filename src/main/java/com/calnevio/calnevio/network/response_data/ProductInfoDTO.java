/*
 * Describes one product with an availability flag, time colour, response time, stock counts,
 * prices, sale window, warehouse name, offer strings and discount. Every field is boxed or a
 * reference.
 */
package com.calnevio.calnevio.network.response_data;

import java.util.List;

public final class ProductInfoDTO {
    public Integer availableFlag;
    public String timeColor;
    public Long respTime;

    public Long productId;
    public String productName;
    public String imgUrl;
    public String recommend;
    public Integer soldQuantity;
    public Integer availableQuantity;
    public String overseasPrice;
    public Long retailPrice;
    public Long salePrice;
    public Long startTime;
    public Long endTime;
    public String wareHouse;

    /**
     * offerList holds plain strings, not OfferDTO objects.
     */
    public List<String> offerList;

    public Integer discount;
}
