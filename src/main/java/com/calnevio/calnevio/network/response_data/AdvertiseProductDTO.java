/*
 * Describes one advertised product with its advertising window, stock, sold percentage, overseas
 * price text and sale and retail prices. Every field is boxed or a String, so any may be null.
 */
package com.calnevio.calnevio.network.response_data;

public final class AdvertiseProductDTO {
    public Long productId;
    public Long advertiseBeginTime;
    public Long advertiseEndTime;
    public Integer availableQuantity;
    public String imgUrl;
    public String productName;
    public String recommend;
    public String timeColor;
    public String overseasPrice;
    public Long salePrice;
    public Long retailPrice;
    public Integer soldPercent;
}
