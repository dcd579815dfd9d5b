/*
 * Order status codes 0 to 4 mapped to constants. fromValue is the reverse lookup and returns null
 * for any other code, and Order and OrderSummary pass that result to checkNotNull.
 */
package com.calnevio.calnevio.model;

import java.io.Serializable;

/**
 * 0	待支付
 * 1	待发货
 * 2	已关闭
 * 3	配送途中
 * 4	已签收
 */
@SuppressWarnings("unused")
public enum OrderStatus implements Serializable {

    UNPAID(0), NOT_DELIVERED(1), CLOSED(2), DELIVERING(3), DELIVERED(4);

    private final int value;

    private OrderStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * For example, fromValue(3) gives DELIVERING, while fromValue(5) or fromValue(-1) gives null.
     */
    public static OrderStatus fromValue(int value) {
        switch (value) {
            case 0:
                return UNPAID;
            case 1:
                return NOT_DELIVERED;
            case 2:
                return CLOSED;
            case 3:
                return DELIVERING;
            case 4:
                return DELIVERED;
            default:
                return null;
        }
    }
}
