package com.umeng.socialize.common;

/**
 * Stand-in for Umeng social's constants holder; APPKEY is the app key.
 */
public final class SocializeConstants {
    public static String APPKEY;
}
