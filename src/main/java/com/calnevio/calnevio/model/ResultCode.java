/*
 * Holds the integer result codes that are passed to callbacks. Codes of zero or less are set
 * locally. SUCCESS is 1. The codes in the 100s match the status values in responses, which the
 * order tasks copy into their results when the status is not SUCCESS.
 */
package com.calnevio.calnevio.model;

/**
 * 错误编码
 */
public final class ResultCode {
    public static final int NONE = 0;           // 正常
    /**
     * The order tasks compare the response status with this value to decide whether data is
     * expected.
     */
    public static final int SUCCESS = 1;        // 成功
    public static final int FAILURE = -1;       // 失败
    /**
     * The order tasks report any exception during a request as ERROR_NETWORK.
     */
    public static final int ERROR_NETWORK = -2; // 网络错误
    public static final int ERROR_PARAM = -3;   // 参数错误
    public static final int ERROR_STATE = -4;   // 状态错误
    /**
     * OrderSubmitter and CouponBook also return ERROR_AUTH when a request is already running or
     * there is no checkout yet.
     */
    public static final int ERROR_AUTH = -5;    // 验证错误
    public static final int ERROR_UNKNOWN = -6; // 未知错误

    public static final int CODE_102 = 102;
    public static final int ORDER_PRICE_CHANGED = 103;
    public static final int CODE_104 = 104;
    public static final int PAY_TIMEOUT = 105;
    public static final int CODE_106 = 106;
    public static final int SOLD_OUT = 107;
    public static final int COUPON_INSUFFICIENT = 108;
    public static final int OFF_SALE = 109;
    public static final int CODE_110 = 110;
    public static final int ALREADY_PAID = 111;
    public static final int ORDER_CLOSED = 112;
}
