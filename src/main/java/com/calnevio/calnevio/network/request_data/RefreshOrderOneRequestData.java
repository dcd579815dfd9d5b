/*
 * Holds the same inputs as AddOrderOneRequestData without orderTotal and personalMessage. The
 * constructor sets every field from its matching parameter.
 */
package com.calnevio.calnevio.network.request_data;

public final class RefreshOrderOneRequestData {

    public RefreshOrderOneRequestData(Long addressId, long fulfillmentOptionId, Long offerId,
                                      int quantity, Long giftWrapItemId, long skuId) {
        // Only the boxed ids (addressId, offerId and giftWrapItemId) can hold null.
        // fulfillmentOptionId, quantity and skuId are primitives.
        this.addressId = addressId;
        this.fulfillmentOptionId = fulfillmentOptionId;
        this.offerId = offerId;
        this.quantity = quantity;
        this.giftWrapItemId = giftWrapItemId;
        this.skuId = skuId;
    }

    public Long addressId;
    public long fulfillmentOptionId;
    public Long offerId;
    public int quantity;
    public Long giftWrapItemId;
    public long skuId;
}
