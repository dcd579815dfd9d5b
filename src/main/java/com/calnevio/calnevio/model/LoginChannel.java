package com.calnevio.calnevio.model;

/**
 * Maps the numeric login channel code to a constant and back; fromValue returns null for any code
 * other than 1.
 */
public enum LoginChannel {

    WEI_XIN(1);

    private final int value;

    private LoginChannel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static LoginChannel fromValue(int value) {
        switch (value) {
            case 1:
                return WEI_XIN;
            default:
                return null;
        }
    }
}
