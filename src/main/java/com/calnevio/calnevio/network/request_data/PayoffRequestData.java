/*
 * Pairs an order id with an int channel code. Both fields are private and are set only by the
 * constructor.
 */
package com.calnevio.calnevio.network.request_data;

public final class PayoffRequestData {

    public PayoffRequestData(long orderId, int channel) {
        this.orderId = orderId;
        this.channel = channel;
    }

    private long orderId;
    private int channel;
}
