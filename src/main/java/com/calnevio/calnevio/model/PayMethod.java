package com.calnevio.calnevio.model;

import java.io.Serializable;

@SuppressWarnings("unused")
public enum PayMethod implements Serializable {

    AliPay(1), WeiXinPay(2);

    private final int value;

    private PayMethod(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * These codes are separate from LoginChannel, where 1 is WEI_XIN. Unknown codes return null.
     */
    public static PayMethod fromValue(int value) {
        switch (value) {
            case 1:
                return AliPay;
            case 2:
                return WeiXinPay;
            default:
                return null;
        }
    }
}
