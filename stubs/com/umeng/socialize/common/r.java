package com.umeng.socialize.common;

/**
 * Stand-in for Umeng social's constants holder; u is the app key.
 */
public final class r {
    public static String u;
}
