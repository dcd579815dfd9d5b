/*
 * Holds the inputs for ordering one SKU: order total, personal message, address, fulfillment
 * option, optional offer, quantity and gift wrap. The constructor sets every field from its
 * matching parameter.
 */
package com.calnevio.calnevio.network.request_data;

public final class AddOrderOneRequestData {

    public AddOrderOneRequestData(long orderTotal, String personalMessage, Long addressId, long fulfillmentOptionId, Long offerId, int quantity, Long giftWrapItemId, long skuId) {
        this.orderTotal = orderTotal;
        this.personalMessage = personalMessage;
        this.addressId = addressId;
        this.fulfillmentOptionId = fulfillmentOptionId;
        this.offerId = offerId;
        this.quantity = quantity;
        this.giftWrapItemId = giftWrapItemId;
        this.skuId = skuId;
    }

    public long orderTotal;
    public String personalMessage;
    /**
     * addressId, offerId and giftWrapItemId are boxed Longs and can hold null.
     * fulfillmentOptionId, skuId, orderTotal and quantity are primitives and cannot.
     */
    public Long addressId;
    public long fulfillmentOptionId;
    public Long offerId;

    public int quantity;
    public Long giftWrapItemId;
    public long skuId;
}
