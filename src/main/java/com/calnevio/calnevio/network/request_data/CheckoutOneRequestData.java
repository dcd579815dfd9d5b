/*
 * Packs a quantity, an optional gift-wrap item id and a SKU id. These are the same three fields
 * that close AddOrderOneRequestData and RefreshOrderOneRequestData.
 */
package com.calnevio.calnevio.network.request_data;

public final class CheckoutOneRequestData {

    public CheckoutOneRequestData(int quantity, Long giftWrapItemId, long skuId) {
        this.quantity = quantity;
        this.giftWrapItemId = giftWrapItemId;
        this.skuId = skuId;
    }

    public int quantity;
    public Long giftWrapItemId;
    public long skuId;
}
