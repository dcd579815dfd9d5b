package com.umeng.socialize.d.b;

/**
 * Stand-in for Umeng social's WeChat Moments share content; same fields as c.
 */
public final class a_2 extends c {
}
