package com.umeng.a;

import android.content.Context;

/**
 * Stand-in for Umeng analytics' page reporting (onPause / onResume). Records nothing.
 */
public final class g {

    public static void a(Context context) {
    }

    public static void b(Context context) {
    }
}
