/*
 * Describes one cart line: SKU, product, quantity, stock, three price fields and an optional gift
 * wrap, warehouse and low-stock flag.
 */
package com.calnevio.calnevio.network.response_data;

public final class CartItemDTO {
    public long cartItemId;
    public long skuId;
    public int quantity;
    public long productId;
    public String name;
    public String description;
    public int stock;
    /**
     * Only giftWrapItemId, warehouseId and lowStocks are boxed and can be null. The numeric
     * primitives read 0 when never assigned.
     */
    public Long giftWrapItemId;
    public Long warehouseId;
    public Boolean lowStocks;

    public long retailPrice;
    public long salePrice;
    public long price;

    public String productUrl;
}
