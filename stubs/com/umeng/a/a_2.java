package com.umeng.a;

import android.content.Context;

/**
 * Stand-in for Umeng analytics' set-up class (app key and debug switch). Records nothing.
 */
public final class a_2 {

    public static void a(Context context, String appKey) {
    }

    public static void a(boolean debug) {
    }
}
