package com.umeng.socialize.a;

/**
 * Stand-in for Umeng social's SocializeException, the error an auth listener receives.
 */
public final class a_2 extends Exception {
}
